/*
 * Error callback for the home article list. It shows the fragment's default error and prints the
 * stack trace only when the app's checkNetwork flag is set, and HomeListResponseListener also
 * sends parse failures here.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

class HomeFetchErrorListener implements Response.ErrorListener {

	final HomeFragment fragment;

	HomeFetchErrorListener(HomeFragment fragment) {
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
