/*
 * Handles one page of home articles for the URL this listener was made with. A body that does not
 * parse goes to HomeFetchErrorListener. An empty page either ends paging or shows the no-data
 * message. A non-empty refresh clears the list, caches the raw body under the MD5 of the URL,
 * re-enables paging and asks the fragment for the article types.
 */
package com.obsalor.qunayuehui.fragment;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.JsonCache;

import java.util.List;

class HomeListResponseListener implements Response.Listener<String> {

	final HomeFragment fragment;
	/**
	 * Source of the cache key: a refreshed body is stored under AppHelper.md5 of this URL.
	 */
	final String url;

	HomeListResponseListener(HomeFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onResponse(String response) {
		List<Article> articles = AppHelper.fromJson(response, new HomeListTypeToken(this).getType());
		if (articles == null) {
			new HomeFetchErrorListener(fragment).onErrorResponse(new ParseError());
			return;
		}
		if (articles.isEmpty() && fragment.isLoadingMore) {
			Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			fragment.listView.setPullLoadEnable(false);
			fragment.showContent();
			return;
		}
		if (articles.isEmpty() && fragment.isRefreshing) {
			fragment.showError("该城市目前没有数据");
			return;
		}
		if (fragment.isRefreshing) {
			fragment.articles.removeAll(fragment.articles);
			JsonCache.put(fragment.getActivity(), AppHelper.md5(url), response);
			fragment.listView.setPullLoadEnable(true);
			fragment.requestArticleTypes();
		}
		fragment.articles.addAll(articles);
		fragment.articleAdapter.notifyDataSetChanged();
		// After a refresh, content is not shown here; requestArticleTypes was called above
		// instead.
		if (fragment.isLoadingMore) fragment.showContent();
	}

}
