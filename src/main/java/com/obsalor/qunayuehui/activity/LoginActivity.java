/*
 * Shows a login screen whose WeChat button sends a WeChat authorization request through the
 * app-wide IWXAPI, while the QQ button only shows a toast. A broadcast receiver for the
 * "notifyLoginActivity" action is registered in onCreate and unregistered in onDestroy, so the two
 * calls must stay paired. The loading dialog shown before the WeChat request is tied to
 * waitingForWeixin: onResume dismisses it when the user comes back while the flag is set, then
 * clears the flag.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.sweetalert.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Set just before the WeChat request and cleared in onResume once the dialog has been
     * dismissed.
     */
    boolean waitingForWeixin = false;
    LoadingDialog progressDialog;
    private ImageView closeButton;
    /**
     * Built when the activity object is created, so it exists before onCreate registers it and
     * onDestroy unregisters it.
     */
    private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);
    private ImageView qqButton;
    private TextView registerView;
    private ImageView weixinButton;
    private Context context;

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }

    private void initStatusBar() {
        // Unlike the other screens here, the tint manager is only created on KitKat or later, and
        // the tint is white.
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(bits, bits);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setTintColor(getResources().getColor(R.color.white));
        }
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.ivClose);
        registerView = (TextView) findViewById(R.id.tvRegister);
        weixinButton = (ImageView) findViewById(R.id.ivWeixin);
        qqButton = (ImageView) findViewById(R.id.ivQQ);
        // The dialog cannot be cancelled by the user, so within this class only onResume dismisses
        // it.
        progressDialog = new LoadingDialog(this, 5);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#f84e4e"));
        progressDialog.setMessage("跳转中...");
        progressDialog.setCancelable(false);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.context = this;
        // initViews must run before bindClickListeners, which sets listeners on the views it
        // finds.
        initStatusBar();
        initViews();
        bindClickListeners();
        registerLoginReceiver();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    public void onClick(View view) {
        progressDialog.setCancelable(false);
        // Views with no matching case return without any action.
        switch (view.getId()) {
            default:
                return;
            case R.id.ivClose:
                finish();
                return;
            case R.id.ivWeixin:
                IWXAPI api = QuNaYueHuiApp.getInstance().getWeixinApi();
                // Both checks return before the dialog is shown, so a missing or outdated WeChat
                // app leaves only a toast.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!api.isWXAppSupportAPI()) {
                    Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.show();
                // Raised after show() so the next onResume, when the user returns from WeChat,
                // knows this dialog was opened for that round trip.
                waitingForWeixin = true;
                SendAuth.Req req = new SendAuth.Req();
                // Scope and state are fixed values sent with every authorization request.
                req.scope = "snsapi_userinfo";
                req.state = "session";
                api.sendReq(req);
                return;
            case R.id.ivQQ:
                Toast.makeText(this, "暂不支持qq登录", Toast.LENGTH_SHORT).show();
        }
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver only gets broadcasts carrying this exact action string.
        filter.addAction("notifyLoginActivity");
        registerReceiver(loginReceiver, filter);
    }

    @Override public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, the first included; the flag keeps the dialog up until a resume
        // that follows the WeChat request.
        if (waitingForWeixin && progressDialog.isShowing()) {
            progressDialog.dismiss();
            waitingForWeixin = false;
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
