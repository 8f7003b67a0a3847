/*
 * Runs submitted tasks one after another on a backing executor. Tasks wait in a FIFO queue, active
 * holds the one handed on, and lock guards the queue and active together.
 */
package app.support;

import app.task2.SwitchTaskRunner;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public volatile Runnable active;
    public final Executor executor;
    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor(final Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            // An empty queue sets active back to null, so the next execute call starts work at
            // once.
            if ((this.active = (Runnable)this.tasks.poll()) != null) {
                this.executor.execute(this.active);
            }
        }
    }

    @Override
    public final void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SwitchTaskRunner(28, this, runnable, false));
            // While a task is active, new ones only queue up.
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }
}
