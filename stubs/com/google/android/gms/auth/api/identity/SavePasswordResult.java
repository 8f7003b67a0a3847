// Stand-in for com.google.android.gms.auth.api.identity.SavePasswordResult: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class SavePasswordResult {
    public PendingIntent a;
    public SavePasswordResult(PendingIntent a) {
        this.a = a;
    }
}
