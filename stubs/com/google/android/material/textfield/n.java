// Stand-in for ExoPlayer's TimedValueQueue (renamed, merged into com.google.android.material.textfield.n): values in timestamp order.
package com.google.android.material.textfield;

import java.util.ArrayDeque;

public final class n {
    private final ArrayDeque<long[]> times = new ArrayDeque<>();
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public n(int initialCapacity, byte kind) {
    }

    /** Adds a value at a timestamp; a timestamp not after the newest clears the queue first. */
    public synchronized void a(long timestamp, Object value) {
        if (!times.isEmpty() && timestamp <= times.peekLast()[0]) {
            b();
        }
        times.addLast(new long[] {timestamp});
        values.addLast(value);
    }

    public synchronized void b() {
        times.clear();
        values.clear();
    }

    /** Removes and returns the oldest value, or null when empty. */
    public synchronized Object e() {
        if (values.isEmpty()) {
            return null;
        }
        times.pollFirst();
        return values.pollFirst();
    }

    public synchronized int h() {
        return values.size();
    }
}
