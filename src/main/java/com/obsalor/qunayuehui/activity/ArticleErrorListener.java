/*
 * On a Volley network failure, shows the error view in place of the content and clears
 * shouldReturnResult; unlike the non-JSON path in ArticleDetailsResponse, the error view's text is
 * left unchanged.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArticleErrorListener implements Response.ErrorListener {

    final ArticleDetailsActivity activity;

    ArticleErrorListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.errorView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.GONE);
        activity.shouldReturnResult = false;
    }
}
