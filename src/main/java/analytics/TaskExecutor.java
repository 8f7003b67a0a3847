package analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler of the analytics tasks: one daemon thread runs tasks after their delay.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "AnalyticsTask");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Runs the task after delayMillis; kind names the task's queue in the log. */
    public ScheduledFuture<?> schedule(int kind, Runnable task, long delayMillis) {
        if (task == null) {
            return null;
        }
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
