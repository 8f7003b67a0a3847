// Stand-in for the Facebook SDK's legacy in-app purchase monitor (renamed monitoring.LegacyMonitor): started once.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LegacyMonitor {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private LegacyMonitor() {}

    public static void start() {
        started.set(true);
    }
}
