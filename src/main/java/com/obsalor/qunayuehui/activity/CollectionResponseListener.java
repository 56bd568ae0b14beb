/*
 * Turns a collection list response into list updates on CollectionListActivity. The JSON is parsed
 * as a list of articles, and a parse failure goes down the same path as a network error. The
 * loadingMore and refreshing flags then choose between ending paging, showing an empty message, or
 * replacing or appending items.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.List;

class CollectionResponseListener implements Response.Listener {
    final CollectionListActivity activity;

    CollectionResponseListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        List<Article> articleResponse = AppHelper.fromJson(response, new ArticleListTypeToken(this).getType());
        if (articleResponse == null) {
            new CollectionListErrorListener(activity).onErrorResponse(new ParseError());
            return;
        }
        // When both flags are set and the page is empty, the load-more branch wins; an empty page
        // with neither flag falls through and only refreshes the list.
        if (articleResponse.isEmpty() && activity.loadingMore) {
            Toast.makeText(activity.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            activity.listView.setPullLoadEnable(false);
            activity.showList();
        } else if (articleResponse.isEmpty() && activity.refreshing) {
            activity.showError("目前没有数据");
        } else {
            if (activity.refreshing) {
                activity.articles.removeAll(activity.articles);
                activity.listView.setPullLoadEnable(true);
            }
            activity.articles.addAll(articleResponse);
            activity.articleAdapter.notifyDataSetChanged();
            activity.showList();
        }
    }
}
