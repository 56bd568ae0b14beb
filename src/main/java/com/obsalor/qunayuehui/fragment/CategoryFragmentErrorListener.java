/*
 * Volley error callback for the category fragment: any failure, whatever its kind, shows the
 * fragment's default error message.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryFragmentErrorListener implements Response.ErrorListener {

	final CategoryFragment fragment;

	CategoryFragmentErrorListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showError(null);
	}

}
