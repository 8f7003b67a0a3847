// Stand-in for com.google.android.gms.location.LocationResult: Play Services class named by LocationCallbackStub.java, only the members it uses.
package com.google.android.gms.location;

import java.util.List;

public class LocationResult {
    public static java.util.List b;
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(5);

    public List a;
    public LocationResult(List a) {
        this.a = a;
    }
}
