package executor;

/**
 * A task for ExecutorCenter, named in its error logs.
 */
public abstract class ExecutorTask implements Runnable {
    public abstract String getTaskName();

    public String getName() {
        return getTaskName();
    }

    /** The name the executor logs the task under. */
    public String taskName() {
        return getTaskName();
    }
}
