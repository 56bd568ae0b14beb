/*
 * Error callback for the category article list: it shows the list fragment's default error, and it
 * prints the stack trace only when the app's checkNetwork flag is set.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

class CategoryListErrorListener implements Response.ErrorListener {

	final CategoryListFragment fragment;

	CategoryListErrorListener(CategoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.fragment.showError(null);
		if (QuNaYueHuiApp.checkNetwork) {
			error.printStackTrace();
		}
	}

}
