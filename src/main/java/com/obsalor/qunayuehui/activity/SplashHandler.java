/*
 * Any message it receives starts MainActivity as a main-action launch in a new task and then
 * finishes the splash screen, so the splash is not left on the back stack; msg.what is never
 * checked.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 跳转到主界面
 */
class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent target = new Intent(Intent.ACTION_MAIN);
        target.setClass(activity.getApplication(), MainActivity.class);
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(target);
        activity.finish();
    }
}
