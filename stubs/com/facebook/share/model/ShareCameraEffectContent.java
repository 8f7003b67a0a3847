// Stand-in for the Facebook SDK's ShareCameraEffectContent (an AAR): share content of that kind.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareCameraEffectContent extends ShareContent {
    public ShareCameraEffectContent(Uri contentUrl) {
        super(contentUrl);
    }
}
