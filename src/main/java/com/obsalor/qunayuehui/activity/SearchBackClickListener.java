/*
 * Finishes SearchActivity when its back button is tapped, returning to the screen that opened it.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
