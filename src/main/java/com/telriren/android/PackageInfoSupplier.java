package com.telriren.android;

import android.content.Context;

/**
 * Supplier wrapping PackageManager.getPackageInfo with flags=64 (GET_SIGNATURES).
 */
public final class PackageInfoSupplier implements ValueSupplier {
    public final Context context;
    public final String packageName;

    public PackageInfoSupplier(Context ctx, String pkgName) {
        this.context = ctx;
        this.packageName = pkgName;
    }

    @Override
    public final Object invoke() {
        // Any failure, including an unknown package name or a null context, yields null instead of
        // throwing.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 64);
        } catch (Exception e) {
            return null;
        }
    }
}
