/*
 * Builds the string request for the collection list and sends the app's session id as a cookie
 * header, so the server can link the call to the logged-in session. With no session id it uses
 * Volley's default headers unchanged.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class CollectionListRequest extends StringRequest {
    final CollectionListActivity activity;

    CollectionListRequest(CollectionListActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers;
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            headers = super.getHeaders();
        } else {
            // This map holds only the cookie, so in this branch no default headers are merged in.
            headers = new HashMap<String, String>();
            headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        }
        return headers;
    }
}
