// Stand-in for com.google.android.gms.identitycredentials.SignalCredentialStateRequest: Play Services class named by SwitchParcelCreator.java, only the members it uses.
package com.google.android.gms.identitycredentials;

import android.os.Bundle;

public class SignalCredentialStateRequest {
    public Bundle c;
    public String b;
    public String a;
    public SignalCredentialStateRequest(String a, String b, Bundle c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
