// Stand-in for com.google.android.gms.common.internal.zat: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class zat {
    public static final android.os.Parcelable.Creator<zat> CREATOR = (android.os.Parcelable.Creator) new app.parcel3.TypedParcelableCreator(15);

    public GoogleSignInAccount d;
    public int c;
    public Account b;
    public int a;
    public zat(int a, Account b, int c, GoogleSignInAccount d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
