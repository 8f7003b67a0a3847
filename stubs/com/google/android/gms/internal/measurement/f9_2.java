// Stand-in for a Play Services phenotype flag set instance (renamed measurement.f9_2): the value e9_2's memoized supplier holds.
package com.google.android.gms.internal.measurement;

public final class f9_2 {
}
