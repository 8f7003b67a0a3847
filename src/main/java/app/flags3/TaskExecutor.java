package app.flags3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Task executor slot held by RuntimeFlags under its id: a pool of that many worker threads, started on first use.
 */
public class TaskExecutor {
    public final int id;
    private ExecutorService pool;

    public TaskExecutor(int id) {
        this.id = id;
    }

    public synchronized void execute(Runnable task) {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(id);
        }
        pool.execute(task);
    }
}
