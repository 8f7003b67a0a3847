/*
 * Supplies the host app's PackageInfo on demand as a ValueSupplier value, looked up through the
 * application context's package manager.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoProvider3 implements ValueSupplier {
    public final Context context;

    public PackageInfoProvider3(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any lookup failure, such as PackageManager.NameNotFoundException, yields null instead of
        // an exception, so callers must handle a null result.
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            String packageName = context.getPackageName();
            // Flag 0 requests only the basic PackageInfo fields, without activities, signatures or
            // permissions.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
            return null;
        }
    }
}
