/*
 * Holds one feedback submission. The contact and content captured at construction are sent as form
 * parameters, and the session id, when present, is sent as a cookie header. With no session id,
 * Volley's default headers are used.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class FeedbackRequest extends StringRequest {
    final FeedbackActivity activity;
    final String contact;
    final String content;

    FeedbackRequest(FeedbackActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String contact, String content) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.contact = contact;
        this.content = content;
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

    /**
     * Volley reads these for POST or PUT bodies and form-encodes the two fields. For other methods
     * they are not sent.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contact", this.contact);
        params.put("content", this.content);
        return params;
    }
}
