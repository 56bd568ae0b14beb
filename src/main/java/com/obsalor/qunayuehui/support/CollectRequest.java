/*
 * A Volley string request for the article collect calls that carries the login session.
 */
package com.obsalor.qunayuehui.support;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

final class CollectRequest extends StringRequest
{
    CollectRequest(int method, String url, Listener<String> listener, ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    /**
     * With a stored session id, sends a single cookie header holding it in place of the default
     * headers; without one, sends the default headers. The id is the one LoginRequest saves from
     * Set-Cookie.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        Map<String, String> headers = null;
        if (QuNaYueHuiApp.getInstance().getSessionId() == null)
        {
            headers = super.getHeaders();
        }
        else
        {
            headers = new HashMap<String, String>();
            headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        }
        return headers;
    }
}
