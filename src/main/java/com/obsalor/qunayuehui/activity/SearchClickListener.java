/*
 * Opens SearchActivity from a header screen when its view is clicked, building the intent with the
 * application context and starting it from the activity.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final HeaderBaseActivity activity;

    SearchClickListener(HeaderBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SearchActivity.class);
        activity.startActivity(intent);
    }
}
