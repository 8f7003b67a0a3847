package app.log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes named threads; kind says which executor they serve (0: the log plugin's batch writer).
 */
public final class LogThreadFactory implements ThreadFactory {
    private static final AtomicInteger counter = new AtomicInteger();

    public final int kind;

    public LogThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "LogThread-" + kind + ":" + counter.getAndIncrement());
    }
}
