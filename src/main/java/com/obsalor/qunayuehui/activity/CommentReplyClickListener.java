/*
 * Handles the button for a new top-level comment. A user who is not logged in is sent to
 * LoginActivity; otherwise the selection is reset and a CommentDialog opens.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

import com.obsalor.qunayuehui.dialog.CommentDialog;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentReplyClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.currentUser == null) {
            this.activity.startActivity(new Intent(this.activity.getContext(), LoginActivity.class));
        } else {
            // In CommentActivity, -1 means no row is selected, and CommentPostedListener reads it
            // as "insert at the head as a top-level comment."
            this.activity.selectedPosition = -1;
            new CommentDialog(this.activity.getContext(), this.activity.articleId, "0", null, this.activity.replyListener).show();
        }
    }
}
