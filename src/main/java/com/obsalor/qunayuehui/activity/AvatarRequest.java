/*
 * A Volley string request that sends a new avatar address to the server as the form field
 * "headimgurl", adding the session cookie when the app holds a session id.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class AvatarRequest extends StringRequest {

    final UserInfoActivity activity;
    final String avatarUrl;

    AvatarRequest
            (
                    UserInfoActivity activity,
                    int method,
                    String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener,
                    String avatarUrl)
    {
        // url is the endpoint; avatarUrl is the avatar address sent in the body.
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    // 构建请求的header
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With no session id, the request goes out with the parent's headers and so carries no
        // cookie.
        if(QuNaYueHuiApp.getInstance().getSessionId() == null) {
            return super.getHeaders();
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
            return headers;
        }
    }


    // 构建请求的body
    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams for POST and PUT bodies and form-encodes the map; it holds this
        // one entry, so no other profile field is sent with the avatar.
        Map<String, String> params = new HashMap<String, String>();
        params.put("headimgurl", avatarUrl);
        return params;
    }

}
