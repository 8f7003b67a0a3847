// Stand-in for com.google.android.gms.auth.api.identity.AuthorizationRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.os.Bundle;
import java.util.ArrayList;

/**
 * Unlike Play Services, this stub has no CREATOR or getters, only public mutable fields.
 */
public class AuthorizationRequest {
    public int k;
    public boolean j;
    public Bundle i;
    public boolean h;
    public String g;
    public String f;
    public Account e;
    public boolean d;
    public boolean c;
    public String b;
    public ArrayList a;
    public AuthorizationRequest(ArrayList a, String b, boolean c, boolean d, Account e, String f, String g, boolean h, Bundle i, boolean j, int k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
