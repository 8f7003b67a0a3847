// Stand-in for com.google.android.gms.common.server.response.zam: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.response;

public class zam {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(23);

    public int a;
    public String b;
    public FastJsonResponse.Field c;

    public zam(int a, String b, FastJsonResponse.Field c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
