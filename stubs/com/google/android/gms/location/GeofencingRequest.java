// Stand-in for com.google.android.gms.location.GeofencingRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.internal.location.zzek;
import java.util.List;

public class GeofencingRequest {
    public List c;
    public String b;
    public int a;
    public GeofencingRequest(int a, String b, List c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
