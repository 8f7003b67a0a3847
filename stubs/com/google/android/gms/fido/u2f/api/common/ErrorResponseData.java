// Stand-in for com.google.android.gms.fido.u2f.api.common.ErrorResponseData: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

public class ErrorResponseData {
    public String b;
    public int a;
    public ErrorResponseData(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
