// Stand-in for com.google.android.gms.common.server.converter.zac: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.converter;

public class zac {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(8);

    public int c;
    public String b;
    public int a;
    public zac(int a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
