/*
 * Success callback for the category request. It first checks that the body parses as a list of
 * article types, then passes the raw string to the fragment to render and shows the content.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.support.AppHelper;

class CategoryFragmentResponseListener implements Response.Listener<String> {

	final CategoryFragment fragment;

	CategoryFragmentResponseListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		// an empty or non-JSON answer fails as a network error does
		if (AppHelper.fromJson(response, new CategoryTypeToken(fragment).getType()) == null) {
			new CategoryFragmentErrorListener(fragment).onErrorResponse(new ParseError());
			return;
		}
		// The raw string is passed on rather than the parsed list, so the fragment parses it a
		// second time.
		this.fragment.renderCategories(response);
		this.fragment.showContent();
	}

}
