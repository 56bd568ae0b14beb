/*
 * Splash screen that sets up crash reporting and the push agent, starts an automatic login, and
 * posts a delayed message to SplashHandler after one second. The saved receivePush flag, true when
 * unset, decides whether push is enabled with a no-disturb window or disabled.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.support.AppHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 闪屏页面
 */
public class SplashActivity extends Activity {

    private Handler splashHandler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobclickAgent.setCatchUncaughtExceptions(true);
        SharedPreferences prefs =
                QuNaYueHuiApp.getInstance().getUserInfoSp();
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        if (prefs.getBoolean("receivePush", true)) {
            mPushAgent.setNoDisturbMode(24, 0, 6, 0);
            if (!mPushAgent.isEnabled()) {
                mPushAgent.enable();
            }
        } else {
            if (mPushAgent.isEnabled()) {
                mPushAgent.disable();
            }
        }
        mPushAgent.onAppStart();

        AppHelper.autoLogin();
        splashHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Empty so Back is ignored while the splash is shown.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report the page's session to MobclickAgent in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
