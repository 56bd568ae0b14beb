package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.OnPhoneChangedListener;

class AddressSetter implements OnPhoneChangedListener {

    final UserInfoActivity activity;

    AddressSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String newPhoneNum) {
        activity.phoneNumText.setText(newPhoneNum);
    }


}
