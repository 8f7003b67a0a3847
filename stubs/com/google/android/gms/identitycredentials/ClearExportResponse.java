// Stand-in for com.google.android.gms.identitycredentials.ClearExportResponse (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class ClearExportResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(26);

    public final boolean a;

    public ClearExportResponse(boolean a) {
        this.a = a;
    }
}
