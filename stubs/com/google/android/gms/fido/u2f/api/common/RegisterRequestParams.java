// Stand-in for com.google.android.gms.fido.u2f.api.common.RegisterRequestParams: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.u2f.api.common;

import android.net.Uri;
import java.util.ArrayList;

public class RegisterRequestParams {
    public String g;
    public ChannelIdValue f;
    public ArrayList e;
    public ArrayList d;
    public Uri c;
    public Double b;
    public Integer a;
    public RegisterRequestParams(Integer a, Double b, Uri c, ArrayList d, ArrayList e, ChannelIdValue f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
