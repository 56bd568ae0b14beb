package com.obsalor.qunayuehui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {

    final ArticleDetailsActivity activity;

    ArticleWebChromeClient(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // commentsLoaded acts as a once-only guard: comment views are added and comments loaded on the
        // first full load only, not when a later load reaches 100.
        if (newProgress==100) {
            // load success
            if (!activity.commentsLoaded) {
                activity.addDiscountAndCommentViews();
                activity.loadComments();
                activity.commentsLoaded = true;
            }
        }
    }


}
