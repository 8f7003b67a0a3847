// Stand-in for com.google.android.gms.auth.api.identity.ClearTokenRequest: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.auth.api.identity;

public class ClearTokenRequest {
    public String b;
    public String a;
    public ClearTokenRequest(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
