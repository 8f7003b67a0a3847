// Stand-in for com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.auth.blockstore.restorecredential;

public class CreateRestoreCredentialRequest {
    public static final android.os.Parcelable.Creator<CreateRestoreCredentialRequest> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(3);

    public final android.os.Bundle bundle;

    public CreateRestoreCredentialRequest(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
