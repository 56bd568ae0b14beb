/*
 * Settings screen whose rows each map to one action in onClick: toggling the night-mode and push
 * switches, sharing the app through ShareDialog, opening the market page, the feedback and about
 * screens, checking for updates, clearing the cache and logging out. onCreate sets context and
 * userInfoPrefs before findViews, which reads the saved receivePush flag into its switch. Only
 * then are listeners attached. The displayed cache size and version are read once when the screen
 * is created.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.dialog.ShareDialog;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.BitmapUtils;
import com.obsalor.qunayuehui.support.CacheUtils;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.umeng.update.UmengUpdateAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 设置页面
 */
public class SettingActivity extends HeaderBaseActivity implements View.OnClickListener {

    private LinearLayout nightModeLayout;
    private LinearLayout receivePushLayout;
    private LinearLayout shareAppLayout;
    private LinearLayout gradeAppLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout checkVersionsLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout clearCacheLayout;

    private Switch nightModeSwitch;
    private Switch receivePushSwitch;

    private TextView versionText;
    private TextView cacheSizeText;
    private TextView logOutText;

    /**
     * Must be assigned before findViews, which reads the receivePush flag from it.
     */
    SharedPreferences userInfoPrefs;

    Context context;

    /**
     * Any failure while measuring the cache is only logged and leaves the size text as the layout
     * set it.
     */
    private void showCacheSize() {
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(this);
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        nightModeLayout.setOnClickListener(this);
        receivePushLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        gradeAppLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        checkVersionsLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logOutText.setOnClickListener(this);
        // Registered after findViews has set the switch from the saved preference, so that initial
        // setChecked does not reach PushSwitchListener; later changes, including toggles from the
        // row click, do.
        receivePushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    private void findViews() {
        nightModeLayout = (LinearLayout) findViewById(R.id.linNightMode);
        receivePushLayout = (LinearLayout) findViewById(R.id.linReceivePush);
        shareAppLayout = (LinearLayout) findViewById(R.id.linShareApp);
        gradeAppLayout = (LinearLayout) findViewById(R.id.linGradeApp);
        feedbackLayout = (LinearLayout) findViewById(R.id.linFeedback);
        checkVersionsLayout = (LinearLayout) findViewById(R.id.linCheckVersions);
        aboutUsLayout = (LinearLayout) findViewById(R.id.linAboutUs);
        clearCacheLayout = (LinearLayout) findViewById(R.id.linClearCache);

        nightModeSwitch = (Switch) findViewById(R.id.swNightMode);
        receivePushSwitch = (Switch) findViewById(R.id.swReceivePush);

        versionText = (TextView) findViewById(R.id.tvCurrentVersions);
        cacheSizeText = (TextView) findViewById(R.id.tvTotleCacheSize);
        logOutText = (TextView) findViewById(R.id.tvLogOut);

        // A missing receivePush value counts as true, the same default SplashActivity uses.
        if (userInfoPrefs.getBoolean("receivePush", true)) {
            receivePushSwitch.setChecked(true);
        } else {
            receivePushSwitch.setChecked(false);
        }

        versionText.setText(getVersion());
    }

    /**
     * The logo is decoded from resources and compressed to PNG as the share thumbnail; the
     * message's other parts are passed as null.
     */
    private void shareApp() {
        Bitmap appLogo = BitmapFactory.decodeResource(getResources(),
                R.drawable.share_logo);
        WXMediaMessage msg = AppHelper.buildShareMessage(null, null, null,
                BitmapUtils.compressToPng(appLogo, true));
        ShareDialog shareDialog = new ShareDialog(this, msg);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Returns "v " followed by the package's versionName, or an empty string if the package info
     * cannot be read.
     */
    private String getVersion() {
        String str;
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            str = "v " + pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.ib_back:
                finish();
                break;
            // 夜间模式
            case R.id.linNightMode:
                // Tapping the row toggles the switch, so the row and the switch itself act the
                // same.
                nightModeSwitch.toggle();
                break;
            // 接收推送
            case R.id.linReceivePush:
                receivePushSwitch.toggle();
                break;
            // 推荐给好友
            case R.id.linShareApp:
                shareApp();
                break;
            // 给个好评
            case R.id.linGradeApp:
                try {
                    // With no app able to open a market URI, startActivity throws and the toast is
                    // shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("你的手机没有应用市场");
                }
                break;
            // 问题反馈
            case R.id.linFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            // 检测版本
            case R.id.linCheckVersions:
                // The listener is set before update starts so the check result reaches
                // UpdateCheckListener.
                UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
                UmengUpdateAgent.update(context);
                break;
            // 关于我们
            case R.id.linAboutUs:
                startActivity(new Intent(context, AboutUs.class));
                break;
            // 清除缓存
            case R.id.linClearCache:
                CacheUtils.clearCache(context);
                // The size text is set to zero directly rather than measured again.
                cacheSizeText.setText("0.00KB");
                showToast("清理成功");
                break;
            // 退出登录
            case R.id.tvLogOut:
                QuNaYueHuiApp.getInstance().clearUserInfo();
                Intent mIntent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity
                // in the task, this one included, when MainActivity is already there.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        context = this;
        userInfoPrefs = QuNaYueHuiApp.getInstance().getUserInfoSp();
        showTitleWithRightText("设置", "投稿", new SettingContributeClickListener(this));

        findViews();
        bindClickListeners();
        showCacheSize();
    }
}
