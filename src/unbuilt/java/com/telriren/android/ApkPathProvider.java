package com.telriren.android;

import android.content.Context;

public final class ApkPathProvider extends AbstractDataProvider {

    public final int[] ids = {245};


    public ApkPathProvider(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }


    @Override
    public final Object get() {
        // Returns the installed APK path (sourceDir) under id 245. With no context it returns "".
        String apkPath = "";
        Context context = this.context;
        if (context != null) {
            apkPath = context.getApplicationInfo().sourceDir;
        }
        return apkPath;
    }
}
