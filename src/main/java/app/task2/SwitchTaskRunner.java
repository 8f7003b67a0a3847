package app.task2;

import app.support.SerialExecutor;

/**
 * A task run by kind. Kind 28: runs a SerialExecutor's task, then has the executor start the next one.
 */
public final class SwitchTaskRunner implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object task;
    public final boolean flag;

    public SwitchTaskRunner(int kind, Object owner, Object task, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                try {
                    ((Runnable) task).run();
                } finally {
                    ((SerialExecutor) owner).scheduleNext();
                }
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
