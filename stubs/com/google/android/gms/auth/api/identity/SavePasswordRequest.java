// Stand-in for com.google.android.gms.auth.api.identity.SavePasswordRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

public class SavePasswordRequest {
    public int c;
    public String b;
    public SignInPassword a;
    public SavePasswordRequest(SignInPassword a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
