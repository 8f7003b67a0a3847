// Stand-in for WeChat OpenSDK's WXWebpageObject (an AAR): a web page link.
package com.tencent.mm.opensdk.modelmsg;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
