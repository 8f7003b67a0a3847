// Stand-in for Firebase Performance's Counter: a named counter (a = name, b = count).
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public final String a;
    public final AtomicLong b = new AtomicLong();

    public Counter(String name) {
        this.a = name;
    }
}
