package com.qualara.social.api.share.media;

/**
 * A web page to share.
 */
public class DYWeb {
    public final String url;

    public DYWeb(String url) {
        this.url = url;
    }
}
