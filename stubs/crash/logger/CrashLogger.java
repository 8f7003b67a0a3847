// Stand-in for the Facebook SDK's crash-shield logger (renamed crash.logger.CrashLogger): keeps the throwables recorded.
package crash.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashLogger {
    public static final List<Throwable> RECORDED = new CopyOnWriteArrayList<>();

    private CrashLogger() {}

    public static void record(Throwable throwable) {
        if (throwable != null) {
            RECORDED.add(throwable);
        }
    }
}
