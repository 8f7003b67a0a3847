// Stand-in for the Facebook SDK's ShareVideoContent (an AAR): share content of that kind.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareVideoContent extends ShareContent {
    public ShareVideoContent(Uri contentUrl) {
        super(contentUrl);
    }
}
