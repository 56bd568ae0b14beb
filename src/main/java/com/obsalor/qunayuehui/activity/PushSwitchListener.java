/*
 * Turns push delivery on or off to match the settings switch and records the choice in the
 * receivePush preference.
 */
package com.obsalor.qunayuehui.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.umeng.message.PushAgent;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PushAgent mPushAgent = PushAgent.getInstance(activity.context);
        final SharedPreferences.Editor prefsEditor = activity.userInfoPrefs.edit();

        if(isChecked) {
            // 如果开启推送开关，那么免扰时间段为23:00-07:00
            mPushAgent.setNoDisturbMode(23, 0, 7, 0);
            // The agent is enabled and the preference written only when the agent's state differs
            // from the switch, so checking an already enabled switch changes only the quiet hours.
            boolean enabled = mPushAgent.isEnabled();
            if(!enabled) {
                mPushAgent.enable();
                prefsEditor.putBoolean("receivePush", true);
            }
        } else {
            boolean enabled = mPushAgent.isEnabled();
            if(enabled) {
                mPushAgent.disable();
                prefsEditor.putBoolean("receivePush", false);
            }
        }

        // Commit runs on every path, including those with no pending change.
        prefsEditor.commit();

    }
}
