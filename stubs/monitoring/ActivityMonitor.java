// Stand-in for the Facebook SDK's in-app purchase activity monitor (renamed monitoring.ActivityMonitor): counts starts.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityMonitor {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final AtomicInteger starts = new AtomicInteger();

    private ActivityMonitor() {}

    public static void start() {
        starts.incrementAndGet();
    }
}
