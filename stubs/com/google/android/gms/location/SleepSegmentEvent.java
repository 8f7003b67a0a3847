// Stand-in for com.google.android.gms.location.SleepSegmentEvent: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class SleepSegmentEvent {
    public long e;
    public long d;
    public int c;
    public int b;
    public int a;
    public SleepSegmentEvent(int a, int b, int c, long d, long e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
