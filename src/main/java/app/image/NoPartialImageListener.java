/*
 * Returning false for every partial-image error makes ImageDecoder throw instead of delivering an
 * incomplete image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class NoPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(final ImageDecoder.DecodeException exception) {
        return false;
    }
}
