package com.obsalor.qunayuehui.support;

import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.bean.RequestBase;

final class CollectResponseListener implements Listener<String>
{
    public void parseCollect(String response)
    {
        RequestBase request = AppHelper.fromJson(response, RequestBase.class);
        if (request != null && request.getCode() == 1)
        {
        	
        }
    }

    @Override
    public void onResponse(String response)
    {
        parseCollect(response);
    }
}
