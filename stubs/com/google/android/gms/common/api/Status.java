// Stand-in for com.google.android.gms.common.api.Status: Play Services class named by StatusCallback.java, only the members it uses (the code, its message and isSuccess for TaskUtils).
package com.google.android.gms.common.api;

public class Status {
    public static android.os.Parcelable.Creator CREATOR;

    public int statusCode;
    public String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /** Codes up to 0 mean success. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

}
