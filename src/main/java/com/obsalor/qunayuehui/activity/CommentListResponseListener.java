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

    CommentListResponseListener(CommentActivity paramCommentActivity) {
        this.activity = paramCommentActivity;
    }

    /**
     * Flattens the response into comments: each top-level comment (style 0) followed by its
     * discuss replies (style 1). isEnd marks the last row of each thread. That is the comment
     * itself when it has no replies, otherwise its last reply. Two replies give three rows with
     * isEnd false, false, true.
     */
    public void handleCommentListResponse(String str) {
        List localList = AppHelper.fromJson(str, new CommentListTypeToken(this).getType());
        if (localList == null) {
            new CommentErrorListener(this.activity).onErrorResponse(new ParseError());
            return;
        }
        // An empty list only shows a toast, and the adapter is not notified.
        if (localList.isEmpty()) {
            Toast.makeText(this.activity.getContext(), "评论为空", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = localList.size();
        for (int j = 0; j < i; j++) {
            CommentBO localCommentBO = (CommentBO) localList.get(j);
            localCommentBO.setCommentStyle(0);
            ArrayList localArrayList = ((CommentBO) localList.get(j)).getDiscuss();
            if (localArrayList.isEmpty())
                localCommentBO.setIsEnd(true);
            this.activity.comments.add(localCommentBO);
            if (!localArrayList.isEmpty()) {
                int k = localArrayList.size();
                for (int l = 0; l < k; l++) {
                    CommentBO localCommentBO2 = (CommentBO) localArrayList.get(l);
                    localCommentBO2.setCommentStyle(1);
                    localCommentBO2.setIsEnd(false);
                    if (l == k - 1)
                        localCommentBO2.setIsEnd(true);
                    this.activity.comments.add(localCommentBO2);
                }
                localCommentBO.setIsEnd(false);
            }
        }
        this.activity.commentAdapter.notifyDataSetChanged();
    }

    public void onResponse(Object paramObject) {
        handleCommentListResponse((String) paramObject);
    }
}
