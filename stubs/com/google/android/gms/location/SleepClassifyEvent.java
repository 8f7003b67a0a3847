// Stand-in for com.google.android.gms.location.SleepClassifyEvent: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class SleepClassifyEvent {
    public int i;
    public boolean h;
    public int g;
    public int f;
    public int e;
    public int d;
    public int c;
    public int b;
    public int a;
    public SleepClassifyEvent(int a, int b, int c, int d, int e, int f, int g, boolean h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
