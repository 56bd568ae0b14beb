// Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk); not the real SDK.
// It plays the WeChat app locally: always installed, shares go to the log, and sign-in is
// answered at once with a fresh code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.UUID;

class LocalWXAPI implements IWXAPI {

    static final String TAG = "WXAPI";

    /** Extras of the sign-in answer sent to the app's WXEntryActivity. */
    static final String EXTRA_AUTH_CODE = "wxstub.auth.code";
    static final String EXTRA_AUTH_STATE = "wxstub.auth.state";

    private final Context context;

    LocalWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        // This is always true here, and the app id is ignored.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // This is always true, even where the real SDK would find WeChat missing.
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            logShare((SendMessageToWX.Req) req);
            return true;
        }
        if (req instanceof SendAuth.Req) {
            answerAuth((SendAuth.Req) req);
            return true;
        }
        return false;
    }

    private void logShare(SendMessageToWX.Req req) {
        WXMediaMessage msg = req.message;
        String title = msg == null ? null : msg.title;
        String description = msg == null ? null : msg.description;
        String url = null;
        if (msg != null && msg.mediaObject instanceof WXWebpageObject) {
            url = ((WXWebpageObject) msg.mediaObject).webpageUrl;
        }
        Log.i(TAG, "share title=" + title + " description=" + description
                + " url=" + url + " scene=" + req.scene);
    }

    /** Starts <package>.wxapi.WXEntryActivity with a fresh code, as WeChat would. */
    private void answerAuth(SendAuth.Req req) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The code is random, so WeChat's server would not accept it.
        intent.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
        intent.putExtra(EXTRA_AUTH_STATE, req.state);
        context.startActivity(intent);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only the answerAuth extras are read, not those the real WeChat app sends.
        if (intent == null || !intent.hasExtra(EXTRA_AUTH_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = intent.getStringExtra(EXTRA_AUTH_CODE);
        resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
