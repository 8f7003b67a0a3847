// Stand-in for com.google.android.gms.location.LocationSettingsRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import java.util.List;

public class LocationSettingsRequest {
    public boolean c;
    public boolean b;
    public List a;
    public LocationSettingsRequest(List a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
