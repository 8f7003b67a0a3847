package store;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package checks.
 */
public final class StoreUtils {
    private StoreUtils() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
