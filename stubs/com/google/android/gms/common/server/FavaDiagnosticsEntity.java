// Stand-in for com.google.android.gms.common.server.FavaDiagnosticsEntity (Play Services): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.google.android.gms.common.server;

public class FavaDiagnosticsEntity {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(14);

    public final int a;
    public final String b;
    public final int c;

    public FavaDiagnosticsEntity(int a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
