// Stand-in for com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import java.util.ArrayList;

public class SaveAccountLinkingTokenRequest {
    public int f;
    public String e;
    public ArrayList d;
    public String c;
    public String b;
    public PendingIntent a;
    public SaveAccountLinkingTokenRequest(PendingIntent a, String b, String c, ArrayList d, String e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
