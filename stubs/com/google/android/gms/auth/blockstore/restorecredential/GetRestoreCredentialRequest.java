// Stand-in for com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.auth.blockstore.restorecredential;

public class GetRestoreCredentialRequest {
    public static final android.os.Parcelable.Creator<GetRestoreCredentialRequest> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(5);

    public final android.os.Bundle bundle;

    public GetRestoreCredentialRequest(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
