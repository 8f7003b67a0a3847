// Stand-in for com.google.android.gms.identitycredentials.CreateCredentialHandle (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class CreateCredentialHandle {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(28);

    public final android.app.PendingIntent a;
    public final com.google.android.gms.identitycredentials.CreateCredentialResponse b;

    public CreateCredentialHandle(android.app.PendingIntent a, com.google.android.gms.identitycredentials.CreateCredentialResponse b) {
        this.a = a;
        this.b = b;
    }
}
