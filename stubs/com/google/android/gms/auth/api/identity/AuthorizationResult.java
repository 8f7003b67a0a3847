// Stand-in for com.google.android.gms.auth.api.identity.AuthorizationResult: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.ArrayList;

/**
 * Unlike Play Services, no CREATOR or getters here, only public fields.
 */
public class AuthorizationResult {
    public Bundle g;
    public PendingIntent f;
    public GoogleSignInAccount e;
    public ArrayList d;
    public String c;
    public String b;
    public String a;
    public AuthorizationResult(String a, String b, String c, ArrayList d, GoogleSignInAccount e, PendingIntent f, Bundle g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
