/*
 * On each invoke, asks the stored context's package manager for the package info of
 * SignatureService.PACKAGE_NAME, with signatures included.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextHelper implements ValueSupplier {

    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            // Any failure, including an unknown package, returns null instead of throwing.
            return context.getPackageManager().getPackageInfo(SignatureService.PACKAGE_NAME,
                    PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

}
