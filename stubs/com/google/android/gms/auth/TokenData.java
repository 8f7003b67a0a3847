// Stand-in for com.google.android.gms.auth.TokenData (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.auth;

public class TokenData {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(12);

    public final int a;
    public final String b;
    public final Long c;
    public final boolean d;
    public final boolean e;
    public final java.util.List f;
    public final String g;

    public TokenData(int a, String b, Long c, boolean d, boolean e, java.util.List f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
