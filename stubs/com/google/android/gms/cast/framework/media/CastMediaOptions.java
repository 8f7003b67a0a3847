// Stand-in for com.google.android.gms.cast.framework.media.CastMediaOptions: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.cast.framework.media;

import android.os.IBinder;

public class CastMediaOptions {
    public boolean f;
    public boolean e;
    public NotificationOptions d;
    public IBinder c;
    public String b;
    public String a;
    public CastMediaOptions(String a, String b, IBinder c, NotificationOptions d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
