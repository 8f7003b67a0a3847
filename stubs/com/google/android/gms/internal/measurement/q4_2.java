// Stand-in for a Play Services measurement counter holder (obfuscated com.google.android.gms.internal.measurement.q4_2; i counts statistics runs).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public class q4_2 {
    public static final AtomicInteger i = new AtomicInteger();
}
