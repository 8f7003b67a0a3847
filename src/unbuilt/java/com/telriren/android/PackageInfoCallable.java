/*
 * When invoked, looks up package information for one package name with no extra flags, returning
 * null instead of throwing if the package is unknown or the lookup fails.
 */
package com.telriren.android;

import android.content.Context;

public final class PackageInfoCallable implements Invocable {
    public final Context context;
    public final String packageName;

    public PackageInfoCallable(Context context, String str) {
        this.context = context;
        this.packageName = str;
    }

    @Override
    public final Object invoke() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
