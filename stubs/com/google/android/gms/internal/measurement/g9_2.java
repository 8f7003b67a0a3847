// Stand-in for a Play Services phenotype flag set (renamed measurement.g9_2): a is a boolean flag, false unless overridden.
package com.google.android.gms.internal.measurement;

public final class g9_2 {
    public static final a9_2.Flag a = new a9_2.Flag("g9_2.a", Boolean.FALSE);
}
