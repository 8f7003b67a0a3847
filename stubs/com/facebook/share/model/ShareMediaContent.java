// Stand-in for the Facebook SDK's ShareMediaContent (an AAR): share content of that kind.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareMediaContent extends ShareContent {
    public ShareMediaContent(Uri contentUrl) {
        super(contentUrl);
    }
}
