// Stand-in for the WeChat SDK's WXWebpageObject (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

/** A shared link. */
public class WXWebpageObject implements IMediaObject {

    public String webpageUrl;
}
