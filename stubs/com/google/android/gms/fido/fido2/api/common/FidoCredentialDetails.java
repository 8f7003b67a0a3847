// Stand-in for com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.fido2.api.common;

import android.accounts.Account;

/**
 * Plain holder: the constructor stores each argument in the public field of its letter, unchecked.
 */
public class FidoCredentialDetails {
    public boolean i;
    public Account h;
    public long g;
    public boolean f;
    public boolean e;
    public byte[] d;
    public byte[] c;
    public String b;
    public String a;
    public FidoCredentialDetails(String a, String b, byte[] c, byte[] d, boolean e, boolean f, long g, Account h, boolean i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
