// Stand-in for com.google.android.gms.auth.AccountChangeEvent (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.auth;

public class AccountChangeEvent {
    public static final android.os.Parcelable.Creator<AccountChangeEvent> CREATOR = (android.os.Parcelable.Creator) new app.parcel4.TypedParcelCreator(9);

    public final long b;
    public final int a;
    public final String c;
    public final int d;
    public final String e;
    public final int f;

    public AccountChangeEvent(long b, int a, String c, int d, String e, int f) {
        this.b = b;
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
