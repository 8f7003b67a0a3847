// Stand-in for com.google.android.gms.location.DeviceOrientation: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class DeviceOrientation {
    public float g;
    public float f;
    public byte e;
    public long d;
    public float c;
    public float b;
    public float[] a;
    public DeviceOrientation(float[] a, float b, float c, long d, byte e, float f, float g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
