// Stand-in for com.google.android.gms.common.api.Status: Play Services class named by StatusCallback.java, only the members it uses.
package com.google.android.gms.common.api;

public class Status {
    public static android.os.Parcelable.Creator CREATOR;

}
