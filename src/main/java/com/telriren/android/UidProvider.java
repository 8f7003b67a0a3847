package com.telriren.android;

import android.system.Os;

import com.telriren.android.shell.common.HelperJNI;

public class UidProvider {
    public static String getUid() {
        Object call = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(66, null);
        // The native value wins if present. Otherwise Os.getuid is used on API 21+, else -1, which
        // is returned as null.
        int intValue = call != null ? ((Integer) call).intValue() : SdkVersion.isAtLeast(21) ? Os.getuid() : -1;
        if (intValue == -1) {
            return null;
        }
        return String.valueOf(intValue);
    }
}
