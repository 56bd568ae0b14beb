/*
 * Closes the BaseActivity it was created for whenever its view is clicked.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
