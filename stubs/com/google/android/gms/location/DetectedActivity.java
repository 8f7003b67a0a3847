// Stand-in for com.google.android.gms.location.DetectedActivity: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class DetectedActivity {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(21);

    public int b;
    public int a;
    public DetectedActivity(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
