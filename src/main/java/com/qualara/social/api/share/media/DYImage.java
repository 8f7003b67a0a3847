package com.qualara.social.api.share.media;

/**
 * An image to share, by path or URL. imagePath is what is loaded; a local image keeps no network
 * URL.
 */
public class DYImage {
    public final String imagePath;
    public final String imageNetUrl;
    public final boolean useLocalPath;

    public DYImage(String imagePath) {
        this(imagePath, false);
    }

    public DYImage(String imagePath, boolean useLocalPath) {
        this.imagePath = imagePath;
        this.useLocalPath = useLocalPath;
        this.imageNetUrl = useLocalPath ? null : imagePath;
    }
}
