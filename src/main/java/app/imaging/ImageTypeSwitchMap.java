/*
 * Maps each ImageType ordinal to a small case number: WEBP to 1, WEBP_A to 2, ANIMATED_WEBP to 3,
 * and every other type to 0.
 */
package app.imaging;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

// Ordinal lookup table for switches over the WebP image types.
public abstract class ImageTypeSwitchMap {
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser$ImageType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant absent from the runtime enum throws
        // NoSuchFieldError, is ignored and leaves its slot 0 while the others still fill.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser$ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
