// Stand-in for com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.auth.blockstore.restorecredential;

public class CreateRestoreCredentialResponse {
    public static final android.os.Parcelable.Creator<CreateRestoreCredentialResponse> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(4);

    public final android.os.Bundle bundle;

    public CreateRestoreCredentialResponse(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
