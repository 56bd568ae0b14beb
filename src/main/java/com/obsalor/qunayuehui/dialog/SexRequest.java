/*
 * Volley string request that sends the chosen sex value to the server as a form parameter,
 * attaching the app's session cookie when one exists.
 */
package com.obsalor.qunayuehui.dialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class SexRequest extends StringRequest {
    final SexDialog dialog;
    final int sex;

    SexRequest(SexDialog dialog, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int sex) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
        this.sex = sex;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without a session id the default headers are kept; otherwise they are replaced by a map
        // holding only the cookie header.
        if (QuNaYueHuiApp.getInstance().getSessionId() == null)
            return super.getHeaders();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Sent as a decimal string, so 1 becomes "1".
        params.put("sex", sex + "");
        return params;
    }
}
