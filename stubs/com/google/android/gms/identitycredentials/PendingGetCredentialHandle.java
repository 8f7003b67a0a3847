// Stand-in for com.google.android.gms.identitycredentials.PendingGetCredentialHandle: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;

public class PendingGetCredentialHandle {
    public PendingIntent a;
    public PendingGetCredentialHandle(PendingIntent a) {
        this.a = a;
    }
}
