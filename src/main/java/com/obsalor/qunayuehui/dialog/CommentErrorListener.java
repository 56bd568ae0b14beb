/*
 * Handles a failed comment submission, or an unparseable reply passed in by
 * CommentResponseListener. It shows a retry toast and restores the submit button so the user can
 * send again.
 */
package com.obsalor.qunayuehui.dialog;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CommentErrorListener implements ErrorListener {
    
    final CommentDialog dialog;

    CommentErrorListener(CommentDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(dialog.context, "网络似乎有问题，请重试", Toast.LENGTH_SHORT).show();
        dialog.showSubmitButton();
        
    }
    
}
