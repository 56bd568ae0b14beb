/*
 * When a collection-list request fails, asks the activity to show its error state with no custom
 * message, and prints the stack trace only when QuNaYueHuiApp.checkNetwork is set.
 */
package com.obsalor.qunayuehui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

/**
 * 收藏列表错误监听器
 */
class CollectionListErrorListener implements Response.ErrorListener {
	final CollectionListActivity activity;

	CollectionListErrorListener(CollectionListActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.showError(null);
		if (QuNaYueHuiApp.checkNetwork)
			error.printStackTrace();
	}
}
