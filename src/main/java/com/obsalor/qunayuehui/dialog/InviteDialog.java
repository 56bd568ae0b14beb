/*
 * Shows a full-width bottom sheet that invites another user to bind as a couple, sending a link
 * that carries the logged-in user's systemid. onCreate inflates the layout, wires the four buttons
 * and builds shareUrl; onClick then shares that link through Weixin or an SMS app and dismisses.
 * If no user is logged in, onCreate clears stored user info and closes the dialog, so shareUrl
 * stays null.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * 绑定（邀请别人）
 */
public class InviteDialog extends Dialog implements View.OnClickListener {

    private TextView weixinButton, qqButton, msgButton, cancelButton;
    private Context context;
    private String shareUrl, nickname;

    public InviteDialog(Context context) {
        super(context, R.style.app_theme_dialog_push_btm);
        this.context = context;
    }


    /**
     * Builds a request transaction id from the current time in milliseconds, prefixed by type when
     * one is given: at millis 1234, null gives "1234" and "img" gives "img1234".
     */
    private String makeTransaction(String type) {
        if (null == type) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();

    }

    /**
     * Must run after setContentView, since the views are looked up in the dialog's inflated
     * layout.
     */
    private void initViews() {
        weixinButton = (TextView) findViewById(R.id.tvWeixin);
        qqButton = (TextView) findViewById(R.id.tvQQ);
        msgButton = (TextView) findViewById(R.id.tvMsg);
        cancelButton = (TextView) findViewById(R.id.tvCancel);

        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWeixin: {
                // The logo bitmap is compressed to PNG bytes as the message thumbnail, and the
                // request targets a single chat (WXSceneSession) through the app-wide Weixin API.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
                WXMediaMessage msg = AppHelper.buildShareMessage(shareUrl, "去哪约会情侣绑定",
                        "亲爱的，我在去哪约会注册了一个账号，想跟你进行情侣绑定，绑定后可拥有情侣专属功能", BitmapUtils.compressToPng(bitmap, true));
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransaction(null);
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                QuNaYueHuiApp.getInstance().getWeixinApi().sendReq(req);
                break;
            }
            case R.id.tvQQ: {
                Toast.makeText(context, "暂不支持qq分享", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.tvMsg: {
                // SMS opens the messaging app through the mms-sms type, with the link appended to
                // the body text; without such an app a toast says so.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", "亲爱的，我在去哪约会注册了一个账号，想跟你进行情侣绑定，绑定后可拥有情侣专属功能，点此进入 " + shareUrl);
                sendIntent.setType("vnd.android-dir/mms-sms");
                try {
                    context.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "你的手机没有短信应用", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Every button, including cancel, which has no case of its own, closes the dialog after
        // its action.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();

        // A missing login user and a user without a systemid are both treated as not logged in.
        String systemid = QuNaYueHuiApp.getInstance().getLoginUser() == null ? null : QuNaYueHuiApp.getInstance().getLoginUser().getSystemid();
        if (systemid == null) {
            Toast.makeText(context, "你还没有登录", Toast.LENGTH_SHORT).show();
            QuNaYueHuiApp.getInstance().clearUserInfo();
            // dismiss() here, inside show(), would be ignored: it runs once the dialog shows
            getWindow().getDecorView().post(this::dismiss);
        } else {
            // shareUrl is set only on this branch; onClick relies on it being set before a button
            // is pressed.
            shareUrl = "http://www.dateapp.example/index.php?m=home&c=index&a=lovers&systemid=" + systemid;
            nickname = QuNaYueHuiApp.getInstance().getLoginUser().getNickname();
        }
    }
}
