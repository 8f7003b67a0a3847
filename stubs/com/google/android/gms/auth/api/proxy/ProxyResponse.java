// Stand-in for com.google.android.gms.auth.api.proxy.ProxyResponse: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;

public class ProxyResponse {
    public byte[] f;
    public Bundle e;
    public int d;
    public PendingIntent c;
    public int b;
    public int a;
    public ProxyResponse(int a, int b, PendingIntent c, int d, Bundle e, byte[] f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
