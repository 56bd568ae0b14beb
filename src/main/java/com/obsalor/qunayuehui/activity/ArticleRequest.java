/*
 * A Volley string request for the article screen that sends the app's session id as a cookie
 * header whenever one is stored.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class ArticleRequest extends StringRequest {

    final ArticleDetailsActivity activity;

    ArticleRequest(ArticleDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // 构建请求的header
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With a session id, the returned map holds only the cookie entry in place of the parent's
        // headers; with none, Volley's default headers are used.
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            return super.getHeaders();
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
            return headers;
        }
    }

}
