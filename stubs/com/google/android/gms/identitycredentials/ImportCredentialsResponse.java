// Stand-in for com.google.android.gms.identitycredentials.ImportCredentialsResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

public class ImportCredentialsResponse {
    public String a;
    public ImportCredentialsResponse(String a) {
        this.a = a;
    }
}
