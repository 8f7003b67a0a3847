package t;

import android.content.Context;

/**
 * Prepares the RTC side once per process: keeps the application context and sets up the SDK log
 * directory that a0.f() hands to the engines.
 */
public class RtcInitializer {
    static Context appContext;

    public static void initialize(Context context) {
        if (context == null || appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        new java.io.File(a0.f()).mkdirs();
    }
}
