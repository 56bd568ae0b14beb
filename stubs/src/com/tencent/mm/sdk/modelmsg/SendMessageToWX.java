// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Share requests. */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /** Shares a message to a chat or to Moments. */
    public static class Req extends BaseReq {

        /** Send to a chat. */
        public static final int WXSceneSession = 0;
        /** Send to Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        /**
         * This stub only logs the scene and sends nothing.
         */
        public int scene;
    }
}
