// Stand-in for com.google.android.gms.auth.api.identity.BeginSignInResult: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class BeginSignInResult {
    public PendingIntent a;
    public BeginSignInResult(PendingIntent a) {
        this.a = a;
    }

    public PendingIntent getPendingIntent() {
        return a;
    }
}
