/*
 * Back button handler for the common header: a click finishes the owning HeaderBaseActivity.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {

    final HeaderBaseActivity activity;

    HeaderBackClickListener(HeaderBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
