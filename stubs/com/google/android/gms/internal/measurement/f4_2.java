// Stand-in for obfuscated helpers (f4_2.g: reads a string from the app's manifest <meta-data>; f4_2.d: builds the app-indexing request parameters).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class f4_2 {
    private f4_2() {}

    /** The manifest meta-data value named key, or null when absent. */
    public static String g(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app-indexing request parameters for a view tree (tree, app id and access token). */
    public static android.os.Bundle d(String tree, com.facebook.AccessToken accessToken, String applicationId) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("tree", tree);
        b.putString("platform", "android");
        b.putString("request_type", "app_indexing");
        b.putString("app_id", applicationId);
        b.putString("access_token", accessToken == null ? null : accessToken.e);
        return b;
    }
}
