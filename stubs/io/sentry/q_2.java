// Stand-in for Sentry's ISentryLifecycleToken (renamed io.sentry.q_2): closing it releases the lock it holds.
package io.sentry;

import java.util.concurrent.locks.ReentrantLock;

public class q_2 implements AutoCloseable {
    private final ReentrantLock lock;

    public q_2(ReentrantLock lock) {
        this.lock = lock;
    }

    @Override
    public void close() {
        lock.unlock();
    }
}
