package o9;

import com.dalvenix.core.log.L;

/**
 * Trace points of the face-frame pipeline, and the unsigned value of a pixel byte.
 */
public final class LogPaths {
    private LogPaths() {
    }

    /** Counts per trace point, indexed by the point's number. */
    public static final int[] counts = new int[16];

    public static void logEvent(int point, Object detail) {
        if (point >= 0 && point < counts.length) {
            counts[point]++;
        }
        L.verbose("IdentityTrace", "point %d %s", point, detail);
    }

    public static int unsigned(byte b) {
        return b & 0xFF;
    }
}
