// Stand-in for com.google.android.gms.auth.api.identity.SignInPassword: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

public class SignInPassword {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(22);

    public String b;
    public String a;
    public SignInPassword(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
