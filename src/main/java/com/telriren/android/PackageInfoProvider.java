package com.telriren.android;

import android.content.Context;

public final class PackageInfoProvider implements ValueSupplier {

    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            final Context ctx = this.context;
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
