/*
 * Handles the home fragment's article-type response. After checking that the body parses, it
 * compares the body with the fragment's cachedJson. Only a changed body clears the slider and the
 * recycler view, is cached under the MD5 of the article-type endpoint, is rendered, and becomes
 * the new cachedJson.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.JsonCache;

class HomeResponseListener implements Response.Listener<String> {

	final HomeFragment fragment;

	HomeResponseListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		// an empty or non-JSON answer fails as a network error does, and is not cached
		if (AppHelper.fromJson(response, new HomeTypeToken(fragment).getType()) == null) {
			new HomeErrorListener(fragment).onErrorResponse(new ParseError());
			return;
		}
		// Rebuild and cache the article types only when they differ from the last response
		if (fragment.cachedJson == null || !fragment.cachedJson.equals(response)) {
			// Clearing first keeps renderArticleTypes from adding slides and views on top of the
			// old ones.
			fragment.slider.removeAllSliders();
			fragment.recyclerView.removeAllViews();
			JsonCache.put(fragment.getActivity(),
					AppHelper.md5("http://www.server.example/index.php?m=Home&c=api&a=getArticleType"), response);
			fragment.renderArticleTypes(response);
			fragment.cachedJson = response;
		}
		// Content is shown whether or not anything was rebuilt.
		fragment.showContent();
	}

}
