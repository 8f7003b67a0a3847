/*
 * Turns a generic share request into Facebook SDK share content. The constructor copies the text,
 * a local image URI and a web URI. getContent prefers a link share when a web URI exists, falls
 * back to a photo share, and returns null when neither is present. Below Android N the photo path
 * builds a link share instead.
 */
package com.qualara.social.facebook.share;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.qualara.social.api.share.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class FacebookShareContent {
    public String quote;

    public Uri imageUri;

    public Uri webUri;

    public FacebookShareContent(ShareContent shareContent) {
        quote = shareContent.text;

        if (shareContent.image != null) {
            imageUri = shareContent.image.getImageLocalUri();
        }

        if (shareContent.web != null) {
            webUri = shareContent.web.toUri();
        }
    }

    public com.facebook.share.model.ShareContent getContent() {
        // Web wins over image: with both set, the result is a link share carrying the quote, and
        // the image is dropped.
        if (webUri != null) {
            return shareWeb();
        } else {
            if (imageUri != null) {
                return shareImage();
            } else {
                return null;
            }
        }
    }

    public final com.facebook.share.model.ShareContent shareImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setImageUrl(imageUri)
                    .build();

            return new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .build();
        } else {
            // Below Android N the image is shared as a link instead
            webUri = imageUri;
            // Because webUri was just overwritten, later getContent calls on this object take the
            // web branch directly.
            return shareWeb();
        }
    }

    public final com.facebook.share.model.ShareContent shareWeb() {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

        // Null or empty text leaves the quote unset rather than passing an empty string.
        if (!TextUtils.isEmpty(quote)) {
            builder.setQuote(quote);
        }

        if (webUri != null) {
            builder.setContentUrl(webUri);
        }

        return builder.build();
    }
}
