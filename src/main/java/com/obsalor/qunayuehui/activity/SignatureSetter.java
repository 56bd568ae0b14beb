package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.ResultCallback;

class SignatureSetter implements ResultCallback {

    final UserInfoActivity activity;

    SignatureSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.sexText.setText(result);
    }
}
