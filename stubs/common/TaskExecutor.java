// Stand-in for AppMonitor's TaskExecutor (renamed common.TaskExecutor): runs tasks on one background thread.
package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static void submit(Runnable task) {
        EXECUTOR.execute(task);
    }
}
