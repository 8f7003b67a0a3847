// Stand-in for the Facebook SDK's FacebookSignatureValidator (renamed analytics.PackageUtils): whether the package is installed (signatures are not checked).
package analytics;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {}

    public static boolean isPackageValid(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
