// Stand-in for com.google.android.gms.identitycredentials.PendingImportCredentialsHandle: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;

public class PendingImportCredentialsHandle {
    public PendingIntent a;
    public PendingImportCredentialsHandle(PendingIntent a) {
        this.a = a;
    }
}
