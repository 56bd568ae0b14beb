/*
 * Handles the body of a collect or cancel-collect call by parsing it as a RequestBase. A body that
 * is not that JSON gives null and is passed over.
 */
package com.obsalor.qunayuehui.support;

import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.bean.RequestBase;

final class CollectResponseListener implements Listener<String>
{
    public void parseCollect(String response)
    {
        RequestBase result = AppHelper.fromJson(response, RequestBase.class);
        if (result != null && result.getCode() == 1)
        {
        	
        }
    }

    @Override
    public void onResponse(String response)
    {
        parseCollect(response);
    }
}
