// Stand-in for com.google.android.gms.location.ActivityTransition: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class ActivityTransition {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(16);

    public int b;
    public int a;
    public ActivityTransition(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
