// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {

    /** Caller-chosen id. */
    public String transaction;
}
