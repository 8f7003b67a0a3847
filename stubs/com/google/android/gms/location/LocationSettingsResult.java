// Stand-in for com.google.android.gms.location.LocationSettingsResult: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

public class LocationSettingsResult {
    public LocationSettingsStates b;
    public Status a;
    public LocationSettingsResult(Status a, LocationSettingsStates b) {
        this.a = a;
        this.b = b;
    }
}
