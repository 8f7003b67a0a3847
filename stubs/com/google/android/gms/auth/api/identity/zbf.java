// Stand-in for com.google.android.gms.auth.api.identity.zbf: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

public class zbf {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(12);

    public boolean b;
    public String a;
    public zbf(String a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
