/*
 * Handles a failed or unparseable phone update by showing a retry toast. It swaps the spinner back
 * to the submit button so the user can resend.
 */
package com.obsalor.qunayuehui.dialog;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PhoneErrorListener implements ErrorListener {
    
    final PhoneDialog dialog;

    PhoneErrorListener(PhoneDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(dialog.context, "网络似乎有问题，请重试", Toast.LENGTH_SHORT).show();
        dialog.showSubmitButton();
    }
}
