/*
 * Applies a nickname from the nickname dialog to the activity field, which
 * NickNameResultClickListener returns, and to the label on screen; nothing is sent to the server
 * here.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.OnNickNameChangedListener;

class NickNameSetter implements OnNickNameChangedListener {

    final UserInfoActivity activity;

    NickNameSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNickNameChanged(String newNickName) {
        activity.nickName = newNickName;
        activity.nickNameText.setText(newNickName);
    }
}
