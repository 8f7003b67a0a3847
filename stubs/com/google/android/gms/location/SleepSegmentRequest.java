// Stand-in for com.google.android.gms.location.SleepSegmentRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import java.util.List;

public class SleepSegmentRequest {
    public List b;
    public int a;
    public SleepSegmentRequest(int a, List b) {
        this.a = a;
        this.b = b;
    }
}
