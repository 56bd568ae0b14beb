package com.obsalor.qunayuehui.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback paired with SexRequest.
 */
class SexErrorListener implements Response.ErrorListener {
    final SexDialog dialog;

    SexErrorListener(SexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // TODO: 错误处理
    }
}
