package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback request that carries contact and content as form parameters. It adds the session cookie
 * when logged in.
 */
class FeedbackRequest extends StringRequest {
    final FeedbackActivity activity;
    final String contact;
    final String content;

    FeedbackRequest(FeedbackActivity feedbackActivity, int paramInt, String paramString1, Response.Listener paramp, Response.ErrorListener paramo, String paramString2, String paramString3) {
        super(paramInt, paramString1, paramp, paramo);
        this.activity = feedbackActivity;
        this.contact = paramString2;
        this.content = paramString3;
    }

    /**
     * Only the session cookie is sent when a session id exists. Otherwise Volley's default headers
     * are used.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        Object localObject;
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            localObject = super.getHeaders();
        } else {
            localObject = new HashMap();
            ((Map) localObject).put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        }
        return (Map<String, String>) localObject;
    }

    /**
     * Keys are fixed as "contact" and "content". Values are the last two constructor arguments, in
     * that order.
     */
    protected Map<String, String> getParams() {
        Map<String, String> localMap = new HashMap<String, String>();
        localMap.put("contact", this.contact);
        localMap.put("content", this.content);
        return localMap;
    }
}
