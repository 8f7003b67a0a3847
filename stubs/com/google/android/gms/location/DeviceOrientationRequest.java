// Stand-in for com.google.android.gms.location.DeviceOrientationRequest: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.location;

public class DeviceOrientationRequest {
    public static final android.os.Parcelable.Creator<DeviceOrientationRequest> CREATOR = (android.os.Parcelable.Creator) new app.location.parcel.LocationParcelCreator(23);

    public boolean b;
    public long a;
    public DeviceOrientationRequest(long a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
