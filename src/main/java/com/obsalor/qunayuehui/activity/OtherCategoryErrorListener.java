package com.obsalor.qunayuehui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

class OtherCategoryErrorListener implements Response.ErrorListener {
	final OtherCategoryActivity activity;

	OtherCategoryErrorListener(OtherCategoryActivity paramOtherCategoryActivity) {
		this.activity = paramOtherCategoryActivity;
	}

	/**
	 * Every failure shows the default error state. The stack trace is printed only when
	 * checkNetwork is set.
	 */
	public void onErrorResponse(VolleyError paramVolleyError) {
		this.activity.showError(null);
		if (QuNaYueHuiApp.checkNetwork)
			paramVolleyError.printStackTrace();
	}
}
