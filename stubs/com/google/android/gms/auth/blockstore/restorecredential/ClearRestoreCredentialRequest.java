// Stand-in for com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest (Play Services): only the fields and constructor the parcel creator ParcelCreator.kt (app.flags3) uses.
package com.google.android.gms.auth.blockstore.restorecredential;

public class ClearRestoreCredentialRequest {
    public static final android.os.Parcelable.Creator<ClearRestoreCredentialRequest> CREATOR = (android.os.Parcelable.Creator) new app.flags3.ParcelCreator(2);

    public final android.os.Bundle bundle;

    public ClearRestoreCredentialRequest(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
