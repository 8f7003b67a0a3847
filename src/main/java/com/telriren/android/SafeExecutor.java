/*
 * Wraps a thread pool so that handing it a task reports acceptance as a boolean instead of
 * throwing.
 */
package com.telriren.android;

import java.util.concurrent.ThreadPoolExecutor;

public final class SafeExecutor {
    public final ThreadPoolExecutor executor;
    public SafeExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public final boolean execute(Runnable task) {
        try {
            executor.execute(task);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
