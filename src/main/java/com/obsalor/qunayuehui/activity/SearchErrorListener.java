/*
 * When a search request fails, shows a message saying the connection failed and asking the user to
 * tap to retry, in place of the result list. It also hides the progress bar and stops the refresh
 * indicator.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
	final SearchActivity activity;

	SearchErrorListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.errorView.setText("网络连接失败，点击重试");
		this.activity.errorView.setVisibility(View.VISIBLE);
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.resultList.setVisibility(View.GONE);
		this.activity.stopRefresh();
	}
}
