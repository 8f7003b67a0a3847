/*
 * Caches the app's version code, version name and package name, and builds a client identifier
 * string from the OS level, device brand and model, and those versions. initVersionValue has to
 * run before the first getClient call, because getClient builds the string once and caches it. If
 * getClient runs first, the cached string keeps the defaults 0 and an empty name.
 */
package com.qualara.lib.apm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.dalvenix.core.log.L;

public class VersionUtils {

    public static final String TAG = "VersionUtils";

    public static int sVersionCode = 0;

    public static String sVersionName = "";

    private static String sPackageName = "";

    static String sClient;

    /**
     * The result has the form "android;SDK;BRAND:MODEL;versionName;versionCode;", with a trailing
     * semicolon.
     */
    public static String getClient()
    {
        if (TextUtils.isEmpty(sClient))
        {
            synchronized (VersionUtils.class)
            {
                // Checks again inside the lock, so a thread that waited on the lock reuses the
                // string another thread built instead of building its own.
                if (TextUtils.isEmpty(sClient))
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append("android;");
                    try
                    {
                        builder.append(Build.VERSION.SDK_INT);
                        builder.append(";");
                        builder.append(Build.BRAND);
                        builder.append(":");
                        builder.append(Build.MODEL);
                        builder.append(";");
                        // If the package has no version name, StringBuilder appends the text
                        // "null" here.
                        builder.append(sVersionName);
                        builder.append(";");
                        builder.append(sVersionCode);
                        builder.append(";");
                    }
                    catch (Exception ex)
                    {
                        L.log(4, TAG, "getClient exception", ex);
                    }

                    // Runs even after an exception, so a partly built prefix is cached and
                    // returned from then on.
                    sClient = builder.toString();
                }
            }
        }
        return sClient;
    }

    /**
     * Fills the static fields that getClient reads; later changes do not reach an already cached
     * client string.
     */
    public static void initVersionValue(Context context)
    {
        PackageInfo packageInfo;
        try
        {
            sPackageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(sPackageName, 0);
            sVersionCode = packageInfo.versionCode;
            sVersionName = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // On failure sPackageName is already set, while the version fields keep their previous
            // values.
            e.printStackTrace();
        }
    }

}
