package app.flags3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A pool of worker threads, started on first use.
 */
public final class TaskExecutor {
    private final int threads;
    private ExecutorService pool;

    public TaskExecutor(int threads) {
        this.threads = threads;
    }

    public synchronized void execute(Runnable task) {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(threads);
        }
        pool.execute(task);
    }
}
