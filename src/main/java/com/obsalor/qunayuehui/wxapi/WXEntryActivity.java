/*
 * Shows nothing: it hands its launching intent to the app's Weixin API object for dispatch to
 * onReq or onResp, then finishes.
 */
package com.obsalor.qunayuehui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.support.AppHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Takes Weixin's answer to the login request and logs in at the server with its auth code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuNaYueHuiApp.getInstance().getWeixinApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response logs in; a cancelled, denied or other response goes to
        // the else branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The application context outlives this activity, which finishes right after handling
            // the intent.
            AppHelper.weixinLogin(((SendAuth.Resp) resp).code, getApplicationContext());
        } else {
            // Failure is passed on to the login screen with the value 0.
            AppHelper.notifyLoginActivity(getApplicationContext(), 0);
        }
    }
}
