/*
 * A Volley string request for the login calls that sends the stored session cookie and keeps the
 * one the server sets. The session id from the response is saved to user preferences and set on
 * the application, so later LoginRequest and CollectRequest headers carry it.
 */
package com.obsalor.qunayuehui.support;

import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

final class LoginRequest extends StringRequest
{
    LoginRequest(int method, String url, Listener<String> listener, ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        // Follows the same header rule as CollectRequest: a stored session id replaces the default
        // headers with a single cookie header.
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

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response)
    {
        Response<String> result = super.parseNetworkResponse(response);
        Map<String, String> resHeaders = response.headers;
        // Without a Set-Cookie header, the stored session is left unchanged.
        String rawCookies = resHeaders.get("Set-Cookie");
        if (rawCookies == null)
        {
            return result;
        }
        // The session id is the cookie pair before its attributes
        int end = rawCookies.indexOf(";");
        // Keeps the text before the first ';', so "sid=abc; path=/" gives "sid=abc". A header with
        // no ';' is kept whole.
        String sessionId = end == -1 ? rawCookies : rawCookies.substring(0, end);
        SharedPreferences.Editor editor = QuNaYueHuiApp.getInstance().getUserInfoSp().edit();
        if (sessionId != null)
        {
            editor.putString("sessionId", sessionId);
            editor.commit();
            QuNaYueHuiApp.getInstance().setSessionId(sessionId);
        }
        return result;
    }
}
