package camera;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen shape for choosing camera sizes.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Long side over short side of the screen, e.g. 2400 x 1080 gives about 2.22. */
    public static float getScreenRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels) / (float) Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
