/*
 * Handles one page of articles for the category list. A body that does not parse goes to the error
 * listener. An empty page ends paging during a load-more, or shows an empty-category message
 * during a refresh. Otherwise, a refresh clears the old rows and re-enables paging before the new
 * rows are appended.
 */
package com.obsalor.qunayuehui.fragment;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.List;

class CategoryListResponseListener implements Response.Listener<String> {

	final CategoryListFragment fragment;

	CategoryListResponseListener(CategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		List<Article> articles = AppHelper.fromJson(response, new CategoryListTypeToken(this).getType());
		if (articles == null) {
			new CategoryListErrorListener(fragment).onErrorResponse(new ParseError());
			return;
		}
		if (articles.isEmpty() && fragment.isLoadingMore) {
			Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			fragment.listView.setPullLoadEnable(false);
			fragment.showContent();
			return;
		}
		if (articles.isEmpty() && fragment.isRefreshing) {
			fragment.showError("该分类目前没有数据");
			return;
		}
		if (fragment.isRefreshing) {
			// Passing the list to its own removeAll empties it.
			fragment.articles.removeAll(fragment.articles);
			fragment.listView.setPullLoadEnable(true);
		}
		fragment.articles.addAll(articles);
		fragment.articleAdapter.notifyDataSetChanged();
		fragment.showContent();
	}

}
