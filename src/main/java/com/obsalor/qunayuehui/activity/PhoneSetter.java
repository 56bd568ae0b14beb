/*
 * Callback for the phone-change dialog. It writes the new number into UserInfoActivity's
 * phoneNumText and changes only the text on screen.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.OnPhoneChangedListener;

class PhoneSetter implements OnPhoneChangedListener {

    final UserInfoActivity activity;

    PhoneSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String newPhoneNum) {
        activity.phoneNumText.setText(newPhoneNum);
    }


}
