package executor;

/**
 * A named task run by the executor center.
 */
public abstract class ExecutorTask implements Runnable {
    /** The name the executor logs the task under. */
    public String taskName() {
        return getClass().getName();
    }
}
