/*
 * Shows text in a single Toast kept on the activity: the first run creates it and later runs only
 * replace its text, so quick successive messages update one toast instead of queueing several.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final HeaderBaseActivity activity;
    final String text;

    ToastRunnable(HeaderBaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if(activity.toast == null) {
            activity.toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            activity.toast.setText(text);
        }
        activity.toast.show();
    }
}
