package unnamed;

import com.dalvenix.core.log.L;

/**
 * Logs a failure with its stack trace at error level.
 */
public final class ErrorLogHelper {
    private ErrorLogHelper() {
    }

    public static void logError(String message, String tag, Exception e) {
        L.log(4, tag, message, e);
    }
}
