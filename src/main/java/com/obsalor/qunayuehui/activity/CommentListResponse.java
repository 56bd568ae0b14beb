/*
 * Turns the comment-list reply into the flat list that commentAdapter shows: each top-level
 * comment is added with style 0, followed by its getDiscuss replies with style 1 and the parent's
 * nickname. An empty list shows the no-comment layout, and an unparsable reply goes to
 * ArticleCommentErrorListener.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.ArrayList;
import java.util.List;

class CommentListResponse implements Response.Listener<String> {

    final ArticleDetailsActivity activity;

    CommentListResponse(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleCommentList(String response) {

        List<CommentBO> comments = AppHelper.fromJson(response, new ArticleCommentListTypeToken(this).getType());
        if (comments == null) {
            new ArticleCommentErrorListener(activity).onErrorResponse(new ParseError());
            return;
        }
        // Comments are appended to activity.comments; the list is not cleared first.
        if(comments.isEmpty()) {
            activity.noCommentLayout.setVisibility(View.VISIBLE);
        } else {
            // 有评论
            final int commentCount = comments.size();
            // isEnd marks the last row of a group: for comment A with replies B and C, the list
            // gets A (false), B (false), C (true), while a comment with no replies is marked true
            // itself.
            for(int i=0; i<commentCount; i++) {
                final CommentBO candidate = comments.get(i);
                candidate.setCommentStyle(0);
                final ArrayList<CommentBO> discuss = comments.get(i).getDiscuss();
                if(discuss.isEmpty()) {
                    candidate.setIsEnd(true);
                }
                activity.comments.add(candidate);
                if(!discuss.isEmpty()) {
                    final int discussSize = discuss.size();
                    for(int j=0; j<discussSize; j++) {
                        final CommentBO discussItem = discuss.get(j);
                        discussItem.setParentNickName(candidate.getUser_nickname());
                        discussItem.setCommentStyle(1);
                        discussItem.setIsEnd(j == (discussSize - 1));
                        activity.comments.add(discussItem);
                    }
                    // This is set after the replies, so a parent row never closes a group that has
                    // replies below it.
                    candidate.setIsEnd(false);
                }
            }
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleCommentList(response);
    }
}
