/*
 * A Volley string request that sends the new birthday as the form field "birthday", adding the
 * session id as a cookie header when the app has one.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置生日
 */
class BirthdayRequest extends StringRequest {

    final UserInfoActivity activity;
    final String birthday;

    BirthdayRequest(UserInfoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String birthday) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without a session id the parent's headers are used, so no cookie is sent.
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
        // The body holds only the birthday string, in whatever format the caller passed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("birthday", birthday);
        return params;
    }

}
