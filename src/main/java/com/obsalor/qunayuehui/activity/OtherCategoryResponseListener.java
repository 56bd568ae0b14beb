package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.List;

class OtherCategoryResponseListener implements Response.Listener {
    final OtherCategoryActivity listener;

    OtherCategoryResponseListener(OtherCategoryActivity activity) {
        this.listener = activity;
    }

    /**
     * An empty page while loading more shows a toast and turns off pull-to-load. An empty page on
     * refresh shows the no-data error. Otherwise a refresh replaces the list and turns loading
     * more back on, while loading more appends.
     */
    public void handleArticleListResponse(String response) {
        List localList = AppHelper.fromJson(response, new OtherCategoryArticleListTypeToken(this).getType());
        if (localList == null) {
            new OtherCategoryErrorListener(this.listener).onErrorResponse(new ParseError());
            return;
        }
        if ((localList.isEmpty()) && (this.listener.isLoadingMore)) {
            Toast.makeText(this.listener.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            this.listener.listView.setPullLoadEnable(false);
            this.listener.showList();
        } else {
            if ((localList.isEmpty()) && (this.listener.isRefreshing))
                this.listener.showError("该分类目前没有数据");
            else {
                if (this.listener.isRefreshing) {
                    // Removing the list from itself empties it before the new page is added.
                    this.listener.articles.removeAll(this.listener.articles);
                    this.listener.listView.setPullLoadEnable(true);
                }
                this.listener.articles.addAll(localList);
                this.listener.articleAdapter.notifyDataSetChanged();
                this.listener.showList();
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleArticleListResponse((String) response);
    }
}
