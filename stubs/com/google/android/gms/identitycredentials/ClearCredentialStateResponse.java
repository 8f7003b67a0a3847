// Stand-in for com.google.android.gms.identitycredentials.ClearCredentialStateResponse (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class ClearCredentialStateResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(24);


    public ClearCredentialStateResponse() {
    }
}
