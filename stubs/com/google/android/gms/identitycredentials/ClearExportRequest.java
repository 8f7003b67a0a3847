// Stand-in for com.google.android.gms.identitycredentials.ClearExportRequest (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class ClearExportRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(25);

    public final java.util.List a;
    public final boolean b;

    public ClearExportRequest(java.util.List a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
