package t;

import java.io.File;

/**
 * RTC SDK log directory: "rtc" under the app's log directory, or under the files directory of the
 * context RtcInitializer kept when no log directory is set.
 */
public class a0 {
    public static String f() {
        String base = com.dalvenix.core.log.L.logDir;
        if ((base == null || base.isEmpty()) && RtcInitializer.appContext != null) {
            base = RtcInitializer.appContext.getFilesDir().getAbsolutePath() + com.dalvenix.core.log.L.childDir;
        }
        return base + File.separator + "rtc";
    }
}
