// Stand-in for a Play Services phenotype flag supplier (renamed measurement.y8_2): b.get() gives the flag set.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class y8_2 {
    public static final Supplier<Object> b = () -> a9_2.e;
}
