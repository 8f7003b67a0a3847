package crash;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for captured photos.
 */
public final class CrashReportBuilder {
    private CrashReportBuilder() {
    }

    /** The bitmap scaled to the width, height in proportion; the source is recycled when replaced. */
    public static Bitmap scaleToWidth(Bitmap source, int width) {
        if (width <= 0 || source.getWidth() == width) {
            return source;
        }
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }
}
