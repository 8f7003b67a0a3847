// Stand-in for com.google.android.gms.identitycredentials.ClearRegistryResponse (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class ClearRegistryResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(27);

    public final boolean a;

    public ClearRegistryResponse(boolean a) {
        this.a = a;
    }
}
