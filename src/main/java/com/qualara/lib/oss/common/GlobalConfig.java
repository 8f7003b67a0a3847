/*
 * Static holder for the Application set by OssUtils.init and for a debug flag.
 */
package com.qualara.lib.oss.common;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public final class GlobalConfig {

    public static boolean debugMode;

    public static Application applicationContext;

    static {
        // Evaluated once when the class loads; debug mode is on only if the marker file exists in
        // the external storage root.
        debugMode = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/NETCHANNEL_DEBUG.xp").exists();
    }

    public static void setApplicationContext(Application context) {
        applicationContext = context;
    }

}
