// Stand-in for WeChat OpenSDK's WXImageObject (an AAR): an image given by path or content uri.
package com.tencent.mm.opensdk.modelmsg;

public final class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
