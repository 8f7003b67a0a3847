package com.velvidex.lib.insight.workaroud;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * A handler that holds every task back until enableWork (the app allows the tracker to run), then
 * posts them in order; after that tasks are posted at once.
 */
public class WorkDelayHandler extends Handler {
    private boolean workEnabled;
    private final LinkedList<Runnable> pending = new LinkedList<>();

    public WorkDelayHandler(Looper looper) {
        super(looper);
    }

    public synchronized void enableWork() {
        if (workEnabled) {
            return;
        }
        workEnabled = true;
        for (Runnable r : pending) {
            post(r);
        }
        pending.clear();
    }

    public synchronized void optPostRunnable(Runnable r) {
        if (!workEnabled) {
            pending.addLast(r);
            return;
        }
        post(r);
    }

    /** Ahead of everything queued so far. */
    public synchronized void optPostAtFirst(Runnable r) {
        if (!workEnabled) {
            pending.addFirst(r);
            return;
        }
        postAtFrontOfQueue(r);
    }

    /** Held tasks keep their delay, counted from enableWork. */
    public synchronized void optPostDelay(final Runnable r, final long delayMillis) {
        if (!workEnabled) {
            pending.addLast(new Runnable() {
                @Override
                public void run() {
                    postDelayed(r, delayMillis);
                }
            });
            return;
        }
        postDelayed(r, delayMillis);
    }
}
