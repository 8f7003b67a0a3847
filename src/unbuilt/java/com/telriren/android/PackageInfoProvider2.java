/*
 * Supplies the PackageInfo of SignatureTokenService.packageName with its signatures (flag 64),
 * returning null whenever the lookup throws, for example when that package is absent.
 */
package com.telriren.android;

import android.content.Context;

public final class PackageInfoProvider2 implements ValueSupplier {
    public final Context context;

    @Override
    public final Object invoke() {
        try {
            return this.context.getPackageManager().getPackageInfo(SignatureTokenService.packageName, 64);
        } catch (Exception unused) {
            return null;
        }
    }

    public PackageInfoProvider2(Context context) {
        this.context = context;
    }
}
