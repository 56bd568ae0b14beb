package com.obsalor.qunayuehui.support;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.bean.RequestBase;

final class CollectResponseListener implements Listener<String>
{
    public void parseCollect(String response)
    {
        Gson gson = new Gson();
        RequestBase request = gson.fromJson(response, RequestBase.class);
        if (request.getCode() == 1)
        {
        	
        }
    }

    @Override
    public void onResponse(String response)
    {
        parseCollect(response);
    }
}
