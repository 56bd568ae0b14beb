/*
 * Merges a page of category articles into the activity's list, using its isRefreshing and
 * isLoadingMore flags to tell a refresh from a load-more. A null parse becomes an error. An empty
 * page while loading more turns off pull-to-load, and an empty page on refresh shows a no-data
 * error. Otherwise a refresh clears the old rows and re-enables loading more before the new rows
 * are appended.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.List;

class OtherCategoryResponseListener implements Response.Listener {
    final OtherCategoryActivity activity;

    OtherCategoryResponseListener(OtherCategoryActivity activity) {
        this.activity = activity;
    }

    public void handleArticleListResponse(String response) {
        List articles = AppHelper.fromJson(response, new OtherCategoryArticleListTypeToken(this).getType());
        if (articles == null) {
            new OtherCategoryErrorListener(this.activity).onErrorResponse(new ParseError());
            return;
        }
        // Example: a load-more that returns [] keeps the current rows, shows the no-more-data
        // toast and stops further pull-loading.
        if ((articles.isEmpty()) && (this.activity.isLoadingMore)) {
            Toast.makeText(this.activity.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            this.activity.listView.setPullLoadEnable(false);
            this.activity.showList();
        } else {
            // If neither flag is set, an empty page falls through to the append branch and simply
            // shows the unchanged list.
            if ((articles.isEmpty()) && (this.activity.isRefreshing))
                this.activity.showError("该分类目前没有数据");
            else {
                if (this.activity.isRefreshing) {
                    // Removing the list's own contents empties it before the fresh page is added.
                    this.activity.articles.removeAll(this.activity.articles);
                    this.activity.listView.setPullLoadEnable(true);
                }
                this.activity.articles.addAll(articles);
                this.activity.articleAdapter.notifyDataSetChanged();
                this.activity.showList();
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleArticleListResponse((String) response);
    }
}
