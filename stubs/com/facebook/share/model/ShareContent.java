// Stand-in for the Facebook SDK's share model ShareContent (an AAR): content for the share dialog.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    public final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }
}
