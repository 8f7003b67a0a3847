// Stand-in for Play Services' GoogleApiAvailability (obfuscated gh.b; e = getInstance(), b = isGooglePlayServicesAvailable(context, minVersion)).
package gh;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class b {
    public static final b e = new b();

    /** 0 when Play services is installed at minVersion or later, 2 when it is older, 1 when it is missing. */
    public int b(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
