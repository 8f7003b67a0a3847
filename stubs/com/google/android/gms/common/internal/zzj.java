// Stand-in for com.google.android.gms.common.internal.zzj: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

public class zzj {
    public com.google.android.gms.common.internal.ConnectionTelemetryConfiguration d;
    public int c;
    public com.google.android.gms.common.Feature[] b;
    public android.os.Bundle a;
}
