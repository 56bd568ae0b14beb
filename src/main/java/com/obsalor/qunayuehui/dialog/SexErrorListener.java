/*
 * Handles a failed sex-update request by showing a toast that asks the user to retry; it does not
 * dismiss the SexDialog.
 */
package com.obsalor.qunayuehui.dialog;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SexErrorListener implements Response.ErrorListener {
    final SexDialog dialog;

    SexErrorListener(SexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(dialog.context, "网络似乎有问题，请重试", Toast.LENGTH_SHORT).show();
    }
}
