// Stand-in for com.google.android.gms.location.LocationSettingsStates: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class LocationSettingsStates {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(8);

    public boolean f;
    public boolean e;
    public boolean d;
    public boolean c;
    public boolean b;
    public boolean a;
    public LocationSettingsStates(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
