package com.qualara.social.api.share.media;

import android.net.Uri;

import java.io.File;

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

    /** The image as a uri: a URL or content uri as it is, a local path as a file uri. */
    public Uri getImageLocalUri() {
        if (imagePath == null) {
            return null;
        }
        return imagePath.contains("://") ? Uri.parse(imagePath) : Uri.fromFile(new File(imagePath));
    }
}
