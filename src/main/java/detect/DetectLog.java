package detect;

import com.dalvenix.core.log.L;

/**
 * Log of the device check.
 */
public final class DetectLog {
    private DetectLog() {
    }

    public static void info(String msg) {
        L.info("EmulatorCheck", "%s", msg);
    }
}
