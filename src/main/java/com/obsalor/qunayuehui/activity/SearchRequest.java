package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Search request that adds the app session id as a cookie when one exists.
 */
class SearchRequest extends StringRequest {
    final SearchActivity activity;

    SearchRequest(SearchActivity paramSearchActivity, int paramInt, String paramString, Response.Listener paramp, Response.ErrorListener paramo) {
        super(paramInt, paramString, paramp, paramo);
        this.activity = paramSearchActivity;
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
}
