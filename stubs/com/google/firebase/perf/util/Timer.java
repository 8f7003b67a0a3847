// Stand-in for Firebase Performance's Timer: a point in time in microseconds; b(end) is the microseconds from this to end.
package com.google.firebase.perf.util;

public class Timer {
    public static final android.os.Parcelable.Creator<Timer> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(1);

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

    /** Wall time and the monotonic time, in microseconds, as a parcel holds them. */
    public Timer(long wallMicros, long elapsedMicros) {
        this(wallMicros);
    }
}
