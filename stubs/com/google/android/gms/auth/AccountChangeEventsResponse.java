// Stand-in for com.google.android.gms.auth.AccountChangeEventsResponse (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.auth;

public class AccountChangeEventsResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(11);

    public final int a;
    public final java.util.List b;

    public AccountChangeEventsResponse(int a, java.util.List b) {
        this.a = a;
        this.b = b;
    }
}
