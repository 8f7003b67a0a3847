/*
 * Holds the shared thread pool, sized from TaskDefaults, and the mainExecutor taken from
 * TaskDefaults.INSTANCE.
 */
package tasks2;

import sync.ExecutorHolder;
import taskimpl.TaskDefaults;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ThreadPoolExecutor executor;
    public final ExecutorHolder mainExecutor;

    public TaskExecutors() {
        // The queue is unbounded, so ThreadPoolExecutor never grows past the core size and extra
        // tasks wait in line. With core timeout allowed, idle threads end after 1 second and the
        // pool can shrink to none.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(TaskDefaults.CORE_POOL_SIZE, TaskDefaults.MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.mainExecutor = TaskDefaults.INSTANCE.mainExecutor;
    }

}
