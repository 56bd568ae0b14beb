// Stand-in for the WeChat SDK's IMediaObject (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

/** The content part of a WXMediaMessage. */
public interface IMediaObject {
}
