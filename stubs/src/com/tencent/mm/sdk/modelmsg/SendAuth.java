// Stand-in for the WeChat SDK's SendAuth (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Sign-in with WeChat. */
public final class SendAuth {

    private SendAuth() {
    }

    /** Asks WeChat for an auth code. */
    public static class Req extends BaseReq {

        /**
         * This stub never checks or uses the scope, but the real SDK requires one.
         */
        public String scope;
        /** Echoed back in Resp.state. */
        public String state;
    }

    /** WeChat's answer: the auth code and the request's state. */
    public static class Resp extends BaseResp {

        public String code;
        public String state;
    }
}
