// Stand-in for a Play Services phenotype flag set instance (renamed measurement.c9_2): the value b9_2's memoized supplier holds.
package com.google.android.gms.internal.measurement;

public final class c9_2 {
}
