package logging;

import com.dalvenix.core.log.L;

/**
 * Trace points of the camera pipeline.
 */
public final class LogPaths {
    private LogPaths() {
    }

    public static void log(int point, Object detail) {
        L.verbose("IdentityTrace", "point %d %s", point, detail);
    }
}
