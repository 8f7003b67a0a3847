/*
 * Reads one value from the application's manifest meta-data as a string, and returns the given
 * default whenever the lookup fails.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ResourceUtils {

    public static String getMetaValue(Context context, String metaKey, String defaultVal) {
        ApplicationInfo appInfo;
        String retVal;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return defaultVal;
        }

        if (appInfo.metaData == null) {
            return defaultVal;
        }

        // Only String and Integer values are converted; for example, an integer 100 gives "100". A
        // boolean or float entry, or a missing key, gives defaultVal.
        Object object = appInfo.metaData.get(metaKey);
        if (object instanceof String) {
            retVal = object.toString();
        } else if (object instanceof Integer) {
            retVal = String.valueOf(object);
        } else {
            retVal = defaultVal;
        }

        return retVal;
    }
}
