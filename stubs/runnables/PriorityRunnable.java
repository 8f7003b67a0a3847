// Stand-in for Glide's obfuscated priority runnable (runnables.PriorityRunnable): runs the task at background thread priority.
package runnables;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    private final Runnable runnable;
    private final int kind;

    public PriorityRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
