// Stand-in for Glide's ImageHeaderParser.ImageType (as the shrunk code names it): the image formats a header parser tells apart.
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
    GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
}
