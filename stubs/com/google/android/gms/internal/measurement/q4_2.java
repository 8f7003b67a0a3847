// Stand-in for a Play Services measurement counter holder and flag (obfuscated com.google.android.gms.internal.measurement.q4_2; i counts statistics runs; an instance is a named flag with its default value).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public class q4_2 {
    public static final AtomicInteger i = new AtomicInteger();
    public static final Object g = new Object();

    public final Object factory;
    public final String name;
    public final Object defaultValue;
    public final int type;

    public q4_2(Object factory, String name, Object defaultValue, int type) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
    }
}
