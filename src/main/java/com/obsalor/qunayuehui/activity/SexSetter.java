/*
 * Dialog result callback that puts the result string into UserInfoActivity's sexText unchanged.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.ResultCallback;

class SexSetter implements ResultCallback {

    final UserInfoActivity activity;

    SexSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.sexText.setText(result);
    }
}
