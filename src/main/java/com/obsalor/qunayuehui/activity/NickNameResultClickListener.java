package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NickNameResultClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    NickNameResultClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the current nickname and avatar URL back to the caller under the "nickName" and
     * "headImgUrl" extras with RESULT_OK, then closes the screen.
     */
    @Override
    public void onClick(View view) {
        Intent result = new Intent();
        result.putExtra("nickName", activity.nickName);
        result.putExtra("headImgUrl", activity.headImgUrl);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

}
