// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelbase;

/** A response from WeChat. */
public abstract class BaseResp {

    /** Result codes for errCode. */
    public interface ErrCode {
        /**
         * The real SDK defines more codes.
         */
        int ERR_OK = 0;
    }

    /** ErrCode.ERR_OK on success. */
    public int errCode;
}
