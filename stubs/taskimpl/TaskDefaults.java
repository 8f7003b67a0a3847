// Stand-in for Play Services tasks' executor defaults (renamed taskimpl.TaskDefaults): pool sizes from the CPU count and the immediate executor.
package taskimpl;

import sync.ExecutorHolder;

public final class TaskDefaults {
    public static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;
    public static final TaskDefaults INSTANCE = new TaskDefaults();

    public final ExecutorHolder mainExecutor = new ExecutorHolder();
}
