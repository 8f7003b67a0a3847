// Stand-in for com.google.android.gms.identitycredentials.GetCredentialResponse: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

public class GetCredentialResponse {
    public Credential a;
    public GetCredentialResponse(Credential a) {
        this.a = a;
    }
}
