package logging;

import com.dalvenix.core.log.L;

/**
 * Trace points of the camera pipeline.
 */
public final class LogPaths {
    private LogPaths() {
    }

    /** Counts per trace point, indexed by the point's number. */
    public static final int[] counts = new int[16];

    public static void log(int point, Object detail) {
        if (point >= 0 && point < counts.length) {
            counts[point]++;
        }
        L.verbose("IdentityTrace", "point %d %s", point, detail);
    }
}
