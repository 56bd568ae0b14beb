/*
 * Finishes the ChildBaseActivity it holds whenever its view is clicked.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class ChildBackClickListener implements View.OnClickListener {

    final ChildBaseActivity activity;

    ChildBackClickListener(ChildBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
