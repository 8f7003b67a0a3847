// Stand-in for com.google.android.gms.identitycredentials.CreateCredentialRequest (Play Services identity credentials): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package com.google.android.gms.identitycredentials;

public class CreateCredentialRequest {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(29);

    public final String a;
    public final android.os.Bundle b;
    public final android.os.Bundle c;
    public final String d;
    public final String e;
    public final android.os.ResultReceiver f;

    public CreateCredentialRequest(String a, android.os.Bundle b, android.os.Bundle c, String d, String e, android.os.ResultReceiver f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
