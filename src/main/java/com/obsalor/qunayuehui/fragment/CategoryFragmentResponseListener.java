package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;

class CategoryFragmentResponseListener implements Response.Listener<String> {

	final CategoryFragment fragment;

	CategoryFragmentResponseListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		this.fragment.renderCategories(response);
		this.fragment.showContent();
	}

}
