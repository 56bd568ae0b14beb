/*
 * Turns the server's comment list into the flat rows the comment adapter shows, with each
 * top-level comment followed by its replies. Parsing goes through CommentListTypeToken. A null
 * result is sent to CommentErrorListener, and an empty list only shows a toast. Rows are appended
 * to the activity's list rather than replacing it, and then the adapter is refreshed.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.ArrayList;
import java.util.List;

class CommentListResponseListener implements Response.Listener {
    final CommentActivity activity;

    CommentListResponseListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void handleCommentListResponse(String response) {
        List<CommentBO> comments = AppHelper.fromJson(response, new CommentListTypeToken(this).getType());
        if (comments == null) {
            new CommentErrorListener(this.activity).onErrorResponse(new ParseError());
            return;
        }
        if (comments.isEmpty()) {
            Toast.makeText(this.activity.getContext(), "评论为空", Toast.LENGTH_SHORT).show();
            return;
        }
        int commentCount = comments.size();
        for (int i = 0; i < commentCount; i++) {
            CommentBO comment = comments.get(i);
            // Top-level rows get style 0 and replies get style 1, and the end flag marks the last
            // row of each thread.
            comment.setCommentStyle(0);
            ArrayList<CommentBO> replies = comments.get(i).getDiscuss();
            // getDiscuss() must return a list here, not null. A comment with no replies is itself
            // the end of its thread.
            if (replies.isEmpty())
                comment.setIsEnd(true);
            this.activity.comments.add(comment);
            if (!replies.isEmpty()) {
                int replyCount = replies.size();
                for (int j = 0; j < replyCount; j++) {
                    CommentBO reply = replies.get(j);
                    reply.setCommentStyle(1);
                    reply.setIsEnd(false);
                    // Example: with 3 replies only j == 2 is marked as the end, and afterwards the
                    // parent is cleared as not the end.
                    if (j == replyCount - 1)
                        reply.setIsEnd(true);
                    this.activity.comments.add(reply);
                }
                comment.setIsEnd(false);
            }
        }
        this.activity.commentAdapter.notifyDataSetChanged();
    }

    public void onResponse(Object response) {
        handleCommentListResponse((String) response);
    }
}
