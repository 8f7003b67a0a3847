/*
 * Holds mutable flags, counters and callbacks for one task, plus a results map that keeps
 * insertion order; only async is fixed at construction.
 */
package com.telriren.android;

import java.util.LinkedHashMap;

public final class TaskState {
    public final LinkedHashMap results = new LinkedHashMap();
    public final boolean async;
    public boolean done;
    public boolean failed;
    public boolean started;
    public boolean finished;
    public boolean cancelled;
    public int lowWater;
    public int peak;
    public int current;
    public int highWater;
    public Runnable onStart;
    public Runnable onFinish;

    public TaskState(boolean async) {
        // highWater and peak start at Integer.MIN_VALUE, below every other int, while lowWater and
        // current start at -1.
        this.highWater = Integer.MIN_VALUE;
        this.lowWater = -1;
        this.current = -1;
        this.peak = Integer.MIN_VALUE;
        this.async = async;
    }
}
