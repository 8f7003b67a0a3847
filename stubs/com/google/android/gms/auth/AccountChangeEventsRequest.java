// Stand-in for com.google.android.gms.auth.AccountChangeEventsRequest (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.auth;

public class AccountChangeEventsRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(10);

    public final int a;
    public final int b;
    public final String c;
    public final android.accounts.Account d;

    public AccountChangeEventsRequest(int a, int b, String c, android.accounts.Account d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
