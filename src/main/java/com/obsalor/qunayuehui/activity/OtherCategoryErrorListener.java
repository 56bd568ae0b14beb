/*
 * When a category article request fails or its reply cannot be parsed, the activity shows its
 * error state with no custom text. The stack trace prints only when checkNetwork is set.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

class OtherCategoryErrorListener implements Response.ErrorListener {
	final OtherCategoryActivity activity;

	OtherCategoryErrorListener(OtherCategoryActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.showError(null);
		if (QuNaYueHuiApp.checkNetwork)
			error.printStackTrace();
	}
}
