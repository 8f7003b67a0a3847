// Stand-in for Sentry's ExecutorServiceUtils (obfuscated io.sentry.config.a_2): q submits a task, logging a refused one.
package io.sentry.config;

import io.sentry.f5_2;
import io.sentry.p4_2;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class a_2 {
    private a_2() {}

    public static Future<?> q(ExecutorService executor, f5_2 options, String taskName, Runnable task) {
        try {
            return executor.submit(task);
        } catch (Throwable t) {
            if (options.getLogger() != null) {
                options.getLogger().d(p4_2.ERROR, "Failed to submit task " + taskName + " to executor", t);
            }
            return null;
        }
    }
}
