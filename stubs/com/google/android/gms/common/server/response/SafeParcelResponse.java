// Stand-in for com.google.android.gms.common.server.response.SafeParcelResponse: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.response;

import android.os.Parcel;

public class SafeParcelResponse {
    public zan c;
    public Parcel b;
    public int a;
    public SafeParcelResponse(int a, Parcel b, zan c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
