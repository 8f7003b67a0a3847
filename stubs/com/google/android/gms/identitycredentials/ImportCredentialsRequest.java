// Stand-in for com.google.android.gms.identitycredentials.ImportCredentialsRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.net.Uri;

public class ImportCredentialsRequest {
    public String b;
    public Uri a;
    public ImportCredentialsRequest(Uri a, String b) {
        this.a = a;
        this.b = b;
    }
}
