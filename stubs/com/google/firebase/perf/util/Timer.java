// Stand-in for Firebase Performance's Timer: a point in time in microseconds; b(end) is the microseconds from this to end.
package com.google.firebase.perf.util;

public class Timer {
    public final long a;

    public Timer() {
        this(System.currentTimeMillis() * 1000L);
    }

    public Timer(long micros) {
        this.a = micros;
    }

    public long b(Timer end) {
        return end.a - a;
    }
}
