package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** One background thread that runs work after a delay. */
public class DelayedExecutor extends ScheduledThreadPoolExecutor {
    public DelayedExecutor() {
        super(1, runnable -> {
            Thread thread = new Thread(runnable, "apm-delayed");
            thread.setDaemon(true);
            return thread;
        });
    }
}
