// Stand-in for Firebase Performance's Counter: a named counter (a = name, b = count).
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(24);

    public final String a;
    public final AtomicLong b = new AtomicLong();

    public Counter(String name) {
        this.a = name;
    }

    public Counter(android.os.Parcel source) {
        this(source.readString());
        b.set(source.readLong());
    }
}
