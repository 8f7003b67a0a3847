// Stand-in for com.google.android.gms.common.internal.TelemetryData: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import java.util.ArrayList;

public class TelemetryData {
    public ArrayList b;
    public int a;
    public TelemetryData(int a, ArrayList b) {
        this.a = a;
        this.b = b;
    }
}
