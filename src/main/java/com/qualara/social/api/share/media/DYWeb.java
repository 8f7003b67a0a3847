/*
 * Wraps a page URL; toUri parses it as given and returns null for a null URL.
 */
package com.qualara.social.api.share.media;

import android.net.Uri;

/**
 * A web page to share.
 */
public class DYWeb {
    public final String url;

    public DYWeb(String url) {
        this.url = url;
    }

    public Uri toUri() {
        return url == null ? null : Uri.parse(url);
    }
}
