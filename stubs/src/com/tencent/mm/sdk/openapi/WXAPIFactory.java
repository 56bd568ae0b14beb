// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Makes IWXAPI instances. */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The appId and checkSignature arguments are ignored.
        return new LocalWXAPI(context);
    }
}
