// Stand-in for com.google.android.gms.common.server.response.zan: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.response;

import java.util.ArrayList;

public class zan {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(24);

    public ArrayList c;
    public String b;
    public int a;
    public zan(int a, String b, ArrayList c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
