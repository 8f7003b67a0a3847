// Stand-in for com.google.android.gms.identitycredentials.CredentialOption: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class CredentialOption {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel2.SwitchParcelCreator(2);

    public String f;
    public String e;
    public String d;
    public Bundle c;
    public Bundle b;
    public String a;
    public CredentialOption(String a, Bundle b, Bundle c, String d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
