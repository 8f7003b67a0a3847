package app.push.task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Push sync scheduler: counts the first and second sync jobs that are pending and runs their
 * handling on its executor.
 */
public final class JobScheduler2 {
    public final Executor executor;
    private final AtomicInteger firstPending = new AtomicInteger();
    private final AtomicInteger secondPending = new AtomicInteger();

    public JobScheduler2(Executor executor) {
        this.executor = executor;
    }

    public void requestFirst() {
        firstPending.incrementAndGet();
    }

    public void requestSecond() {
        secondPending.incrementAndGet();
    }

    public int firstPendingCount() {
        return firstPending.get();
    }

    public int secondPendingCount() {
        return secondPending.get();
    }

    public void handleFirstTask() {
        firstPending.set(0);
    }

    public void handleSecondTask() {
        secondPending.set(0);
    }
}
