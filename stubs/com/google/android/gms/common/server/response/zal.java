// Stand-in for com.google.android.gms.common.server.response.zal: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.response;

import java.util.ArrayList;

public class zal {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(25);

    public ArrayList c;
    public String b;
    public int a;
    public zal(int a, String b, ArrayList c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
