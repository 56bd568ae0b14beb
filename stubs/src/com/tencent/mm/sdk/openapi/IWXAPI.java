// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat; get one from WXAPIFactory. */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Passes a response found in intent to handler; false if intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
