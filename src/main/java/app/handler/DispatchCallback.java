package app.handler;

import com.qualara.social.api.share.ShareContent;

/**
 * What a Facebook share sends, read from the share content: the text as quote, the image as a
 * photo uri and the web page as the content url (null where the content has none).
 */
public final class DispatchCallback {
    public final Object quote;
    public final Object photoUri;
    public final Object contentUrl;

    public DispatchCallback(ShareContent shareContent) {
        this.quote = shareContent.text;
        this.photoUri = shareContent.image != null ? shareContent.image.getImageLocalUri() : null;
        this.contentUrl = shareContent.web != null ? shareContent.web.toUri() : null;
    }
}
