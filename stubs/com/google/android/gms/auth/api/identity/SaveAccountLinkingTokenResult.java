// Stand-in for com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public class SaveAccountLinkingTokenResult {
    public PendingIntent a;
    public SaveAccountLinkingTokenResult(PendingIntent a) {
        this.a = a;
    }
}
