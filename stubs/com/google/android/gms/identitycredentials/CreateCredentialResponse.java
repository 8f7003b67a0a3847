// Stand-in for com.google.android.gms.identitycredentials.CreateCredentialResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class CreateCredentialResponse {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel2.SwitchParcelCreator(0);

    public String b;
    public Bundle a;
    public CreateCredentialResponse(Bundle a, String b) {
        this.a = a;
        this.b = b;
    }
}
