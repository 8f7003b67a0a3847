package analytics;

import com.dalvenix.core.log.L;

/**
 * Debug logger of the analytics store and cleaners; writes through L.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        L.debug(tag, "%s", msg);
    }
}
