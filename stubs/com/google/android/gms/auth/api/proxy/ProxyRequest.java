// Stand-in for com.google.android.gms.auth.api.proxy.ProxyRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.proxy;

import android.os.Bundle;

public class ProxyRequest {
    public Bundle f;
    public byte[] e;
    public long d;
    public int c;
    public String b;
    public int a;
    public ProxyRequest(int a, String b, int c, long d, byte[] e, Bundle f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
