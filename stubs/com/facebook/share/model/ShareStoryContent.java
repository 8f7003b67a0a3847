// Stand-in for the Facebook SDK's ShareStoryContent (an AAR): share content of that kind.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareStoryContent extends ShareContent {
    public ShareStoryContent(Uri contentUrl) {
        super(contentUrl);
    }
}
