/*
 * Builds the string request for a category's article list and attaches the session id as a cookie
 * header when the app holds one. Otherwise it falls back to Volley's default headers.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class OtherCategoryRequest extends StringRequest {
    final OtherCategoryActivity activity;

    OtherCategoryRequest(OtherCategoryActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers;
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            headers = super.getHeaders();
        } else {
            // This map holds only the cookie, so in this branch no default headers are kept.
            headers = new HashMap<String, String>();
            headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        }
        return headers;
    }
}
