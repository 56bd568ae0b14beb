/*
 * Volley error callback for the home fragment: any failure, including a parse failure passed in by
 * HomeResponseListener, shows the default error.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener implements Response.ErrorListener {

	final HomeFragment fragment;

	HomeErrorListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showError(null);
	}

}
