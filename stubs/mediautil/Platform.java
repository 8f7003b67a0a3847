// Stand-in for media3's Util.SDK_INT (renamed mediautil.Platform.sdkInt).
package mediautil;

import android.os.Build;

public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {}
}
