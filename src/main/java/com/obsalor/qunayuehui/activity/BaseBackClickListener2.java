package com.obsalor.qunayuehui.activity;

import android.view.View;

class BaseBackClickListener2 implements View.OnClickListener {

    final BaseActivity2 activity;

    BaseBackClickListener2(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
