// Stand-in for com.google.android.gms.location.ActivityTransitionEvent: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class ActivityTransitionEvent {
    public static final android.os.Parcelable.Creator CREATOR = new app.location.parcel.LocationParcelCreator(17);

    public long c;
    public int b;
    public int a;
    public ActivityTransitionEvent(int a, int b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
