/*
 * POST request that sends the new phone number for PhoneDialog as the tel form field.
 */
package com.obsalor.qunayuehui.dialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class PhoneRequest extends StringRequest {

    final String phone;
    final PhoneDialog dialog;

    PhoneRequest(PhoneDialog dialog, int method, String url, Listener<String> listener,
            ErrorListener errorListener, String phone) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // If a session id is available, it is sent under cookie as the only header, replacing the
        // base headers. With none, the base headers are returned unchanged.
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            return super.getHeaders();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
            return map;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        // The number arrives already trimmed and length-checked by PhoneDialog.
        map.put("tel", phone);
        return map;
    }
}
