/*
 * Tapping the button finishes DelicacyActivity, so the user drops back to the screen below it in
 * the task.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

/**
 * 美食界面返回按钮监听器
 */
class DelicacyBackClickListener implements View.OnClickListener {
	final DelicacyActivity activity;

	DelicacyBackClickListener(DelicacyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
