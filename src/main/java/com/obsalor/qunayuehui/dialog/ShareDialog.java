/*
 * Shows a full-width bottom sheet for sharing a caller-supplied Weixin message or copying the site
 * link. The two Weixin buttons send the same message through the app-wide API and differ only in
 * scene, a chat or the timeline. The QQ and Qzone buttons only show an unsupported toast, and the
 * copy button puts a fixed link on the clipboard. Every click dismisses the dialog after its
 * action.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 分享弹出框
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView weixinButton, qzoneButton, qqButton, copyButton, weixinMomentsButton;
    /**
     * Built by the caller and sent as is; it is not changed here, so each share reuses the same
     * object.
     */
    private WXMediaMessage message;
    private Activity activity;

    public ShareDialog(Activity activity, WXMediaMessage message) {
        super(activity, R.style.app_theme_dialog_push_btm);
        this.activity = activity;
        this.message = message;
    }


    /**
     * Transaction id from the current time in milliseconds, prefixed by type if given; every call
     * here passes null, so at millis 1234 it returns "1234".
     */
    private String makeTransaction(String type) {
        if (null == type){
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();

    }

    /**
     * Needs the layout set by onCreate first, since each button is found in it.
     */
    private void initViews() {
        weixinButton = (TextView) findViewById(R.id.tvWeixin);
        weixinMomentsButton = (TextView) findViewById(R.id.tvWeixinQuan);
        qzoneButton = (TextView) findViewById(R.id.tvQzone);
        qqButton = (TextView) findViewById(R.id.tvQQ);
        copyButton = (TextView) findViewById(R.id.tvCopy);

        weixinButton.setOnClickListener(this);
        weixinMomentsButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * Scene picks where Weixin posts the message; each click makes a new request with a fresh
     * transaction id.
     */
    private void sendToWeixin(int scene) {
        IWXAPI api = QuNaYueHuiApp.getInstance().getWeixinApi();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction(null);
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWeixin: {
                sendToWeixin(SendMessageToWX.Req.WXSceneSession);
                break;
            }
            case R.id.tvWeixinQuan: {
                sendToWeixin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            }
            case R.id.tvQQ: {
                Toast.makeText(activity, "暂不支持qq分享", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.tvQzone: {
                Toast.makeText(activity, "暂不支持qq空间分享", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.tvCopy: {
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and holds only the site link, not the message.
                ClipData clipData = ClipData.newPlainText(null, "http://www.dateapp.example");
                manager.setPrimaryClip(clipData);
                Toast.makeText(activity, "复制成功",Toast.LENGTH_SHORT).show();
                break;
            }

        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();

    }
}
