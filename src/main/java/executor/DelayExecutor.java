package executor;

/**
 * Runs tasks now or after a delay in milliseconds.
 */
public interface DelayExecutor {
    void execute(Runnable runnable);

    void execute(Runnable runnable, long delayMillis);
}
