// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

/** A message card to share: title, description, thumbnail and content. */
public class WXMediaMessage {

    public String title;
    public String description;
    /**
     * This stub sets no size limit, unlike the real SDK.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
