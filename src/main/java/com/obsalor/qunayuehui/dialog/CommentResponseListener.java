/*
 * Interprets the server's reply to a comment post and drives CommentDialog to its final state. A
 * reply that does not parse into a CommentBO goes through CommentErrorListener, so to the user it
 * looks the same as a network failure.
 */
package com.obsalor.qunayuehui.dialog;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.support.AppHelper;

class CommentResponseListener implements Listener<String> {

    final CommentDialog dialog;

    CommentResponseListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        CommentBO commentBO = AppHelper.fromJson(response, CommentBO.class);
        if (commentBO == null) {
            new CommentErrorListener(dialog).onErrorResponse(new ParseError());
            return;
        }
        if (commentBO.getCode() == 1) {
            // The nickname is copied onto the parsed comment before the listener sees it, and
            // dismiss runs only after the callback returns.
            commentBO.setParentNickName(dialog.parentNickName);
            dialog.listener.onCommentAdded(commentBO);
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.context, "网络似乎有问题，请重试", Toast.LENGTH_SHORT).show();
            dialog.showSubmitButton();
        }
    }
}
