// Stand-in for com.google.android.gms.auth.api.identity.RevokeAccessRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import java.util.ArrayList;

public class RevokeAccessRequest {
    public String c;
    public Account b;
    public ArrayList a;
    public RevokeAccessRequest(ArrayList a, Account b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
