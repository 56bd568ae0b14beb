/*
 * Turns the article-details reply into screen state: a body that starts with "{" and ends with "}"
 * is parsed with Gson into activity.article, and its fields fill the like button, cover, title,
 * web content, date and view count, while any other body is shown as error text. On success the
 * scroll view replaces the progress bar and shouldReturnResult is set; ArticleErrorListener clears
 * it again on a network failure.
 */
package com.obsalor.qunayuehui.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.bean.ArticleInfo;
import com.squareup.picasso.Picasso;

class ArticleDetailsResponse implements Response.Listener<String> {

    final ArticleDetailsActivity activity;

    ArticleDetailsResponse(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    public void showArticle(String response) {

        // Only the first and last characters are checked, so a plain-text server message falls to
        // the else branch and is shown word for word in the error view.
        if(response.startsWith("{")&& response.endsWith("}")) {
            Gson gson = new Gson();
            activity.article = gson.fromJson(response, Article.class);
            if(activity.article != null) {
                // A value of 1 marks the article as collected; any other value leaves the button
                // unselected.
                if(activity.article.getIs_collect()==1) {
                    activity.likeButton.setSelected(true);
                } else {
                    activity.likeButton.setSelected(false);
                }
                if(activity.hasText(activity.article.getArticle_img())) {
                    Picasso.with(activity.getContext())
                            .load(activity.article.getArticle_img())
                            .into(activity.coverImage);
                }
                activity.setTextIfNotEmpty(activity.titleView, activity.article.getArticle_title());
                if(activity.hasText(activity.article.getArticle_content())) {
                    activity.webView.loadData(activity.article.getArticle_content(), "text/html; charset=utf-8", "utf-8");
                }
                // Only the part of the release time before its first space is shown; a time
                // without a space, such as a bare date, is shown whole.
                String releaseTime = activity.article.getArticle_release_time();
                final int blankPos = releaseTime.indexOf(" ");
                activity.setTextIfNotEmpty(activity.releaseTimeView, blankPos < 0 ? releaseTime : releaseTime.substring(0, blankPos));
                ArticleInfo info = activity.article.getArticleInfo();
                if(info != null) {
                    activity.setTextIfNotEmpty(activity.viewCountView, info.getArticle_view() + "");
                    // The share title falls back to a fixed app name when the tag is empty or
                    // null; with no ArticleInfo, the view count and shareTitle keep their earlier
                    // values.
                    activity.shareTitle = TextUtils.isEmpty(info.getArticle_tag()) ? "示例应用" : info.getArticle_tag();
                }
                activity.showShareButton();
                activity.errorView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.VISIBLE);
                // Reached only with a parsed article; the else branch leaves this flag as it was.
                activity.shouldReturnResult = true;
            }
        } else {
            activity.errorView.setText(response);
            activity.errorView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResponse(String response) {
        showArticle(response);
    }
}
