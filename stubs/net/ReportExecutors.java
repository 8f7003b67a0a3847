// Stand-in for the Sud SDK's report executor (renamed net.ReportExecutors): one daemon thread running report tasks in order.
package net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "report");
        t.setDaemon(true);
        return t;
    });

    private ReportExecutors() {}
}
