package com.telriren.android;

import android.os.Build;

public class SdkVersion {

    /**
     * Both checks are inclusive against the running device's API level.
     */
    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAtMost(int sdk) {
        return Build.VERSION.SDK_INT <= sdk;
    }
}
