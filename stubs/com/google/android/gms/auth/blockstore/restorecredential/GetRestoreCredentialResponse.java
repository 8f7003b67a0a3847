// Stand-in for com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.auth.blockstore.restorecredential;

public class GetRestoreCredentialResponse {
    public static final android.os.Parcelable.Creator<GetRestoreCredentialResponse> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(6);

    public final android.os.Bundle bundle;

    public GetRestoreCredentialResponse(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
