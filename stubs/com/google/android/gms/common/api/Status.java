// Stand-in for com.google.android.gms.common.api.Status: a call's status code and message; codes up to 0 are success.
package com.google.android.gms.common.api;

public class Status {
    public static android.os.Parcelable.Creator<Status> CREATOR;

    public int statusCode;
    public String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
