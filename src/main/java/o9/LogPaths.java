package o9;

import com.dalvenix.core.log.L;

/**
 * Trace points of the face-frame pipeline, and the unsigned value of a pixel byte.
 */
public final class LogPaths {
    private LogPaths() {
    }

    public static void logEvent(int point, Object detail) {
        L.verbose("IdentityTrace", "point %d %s", point, detail);
    }

    public static int unsigned(byte b) {
        return b & 0xFF;
    }
}
