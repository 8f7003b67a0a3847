// Stand-in for com.google.android.gms.auth.api.identity.GetSignInIntentRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import java.util.ArrayList;

public class GetSignInIntentRequest {
    public ArrayList g;
    public int f;
    public boolean e;
    public String d;
    public String c;
    public String b;
    public String a;
    public GetSignInIntentRequest(String a, String b, String c, String d, boolean e, int f, ArrayList g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
