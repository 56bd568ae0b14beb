/*
 * Opens ContributeActivity from the settings screen, building the intent from the activity's
 * stored context field.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class SettingContributeClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingContributeClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity.context, ContributeActivity.class));
	}
}
