/*
 * Parses the liked articles answer into a list of Article and updates LikedFragment according to
 * what it is doing. A parse failure goes to LikedErrorListener, and an empty page while loading
 * more turns off pull-to-load. An empty first load shows a message, and otherwise the articles are
 * added and the list is shown.
 */
package com.obsalor.qunayuehui.fragment;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.support.AppHelper;

import java.util.List;

class LikedResponseListener implements Response.Listener<String> {

	final LikedFragment fragment;

	LikedResponseListener(LikedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		List<Article> articles = AppHelper.fromJson(response, new HomeListTypeToken(null).getType());
		if (articles == null) {
			new LikedErrorListener(fragment).onErrorResponse(new ParseError());
			return;
		}
		if (articles.isEmpty() && fragment.loadingMore) {
			Toast.makeText(fragment.getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			fragment.listView.setPullLoadEnable(false);
			fragment.stopLoading();
			return;
		}
		if (articles.isEmpty() && fragment.loading) {
			fragment.showError("还没有喜欢的文章");
			return;
		}
		// A fresh load clears old items and turns pull-to-load back on, undoing an earlier end of
		// data.
		if (fragment.loading) {
			fragment.articles.clear();
			fragment.listView.setPullLoadEnable(true);
		}
		fragment.articles.addAll(articles);
		fragment.adapter.notifyDataSetChanged();
		fragment.showList();
	}

}
