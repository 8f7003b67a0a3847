/*
 * Runnable that defers one lifecycle call on a SimStateMonitor with a captured TaskState, so the
 * call can be posted to another thread; kind fixes which call is made at construction.
 */
package com.telriren.android;

public final class ServiceDispatchRunnable implements Runnable {
    /**
     * Both references are stored as given, so the monitor call receives the same TaskState object
     * the creator passed in.
     */
    public final SimStateMonitor target;

    public final TaskState argument;

    public final int kind;

    @Override
    public final void run() {
        // Kind 0 starts, 1 stops and 2 pauses; any other value resumes, so an out-of-range kind
        // resumes rather than failing.
        switch (kind) {
            case 0: {
                SimStateMonitor monitor = this.target;
                TaskState state = this.argument;
                monitor.startTask(state);
                return;
            }
            case 1: {
                SimStateMonitor monitor = this.target;
                TaskState state = this.argument;
                monitor.stopTask(state);
                return;
            }
            case 2: {
                SimStateMonitor monitor = this.target;
                TaskState state = this.argument;
                monitor.pauseTask(state);
                return;
            }
            default: {
                SimStateMonitor monitor = this.target;
                TaskState state = this.argument;
                monitor.resumeTask(state);
                return;
            }
        }
    }

    public ServiceDispatchRunnable(SimStateMonitor monitor, TaskState state, int id) {
        this.kind = id;
        this.target = monitor;
        this.argument = state;
    }
}
