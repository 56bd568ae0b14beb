/*
 * Error callback for the liked articles request. It always puts LikedFragment into its error state
 * with null text, and it prints the stack trace only when QuNaYueHuiApp.checkNetwork is set.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

class LikedErrorListener implements Response.ErrorListener {

	final LikedFragment fragment;

	LikedErrorListener(LikedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showError(null);
		if (QuNaYueHuiApp.checkNetwork) {
			error.printStackTrace();
		}
	}

}
