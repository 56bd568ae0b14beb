// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Receives what IWXAPI.handleIntent finds in an intent from WeChat. */
public interface IWXAPIEventHandler {

    /**
     * LocalWXAPI never calls this.
     */
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
