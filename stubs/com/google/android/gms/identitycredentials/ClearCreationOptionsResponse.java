// Stand-in for com.google.android.gms.identitycredentials.ClearCreationOptionsResponse (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class ClearCreationOptionsResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(22);

    public final boolean a;

    public ClearCreationOptionsResponse(boolean a) {
        this.a = a;
    }
}
