/*
 * Volley error callback for the comment query of ArticleDetailsActivity: whatever the failure, it
 * only shows a short toast through the activity's context, and nothing is retried.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArticleCommentErrorListener implements Response.ErrorListener {

    final ArticleDetailsActivity activity;

    ArticleCommentErrorListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.context, "查询评论失败", Toast.LENGTH_SHORT).show();
    }
}
