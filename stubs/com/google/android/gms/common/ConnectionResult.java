// Stand-in for Play Services' com.google.android.gms.common.ConnectionResult (status code, resolution, message).
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Unlike Play Services, this stub isn't Parcelable, and versionCode and clientMethodKey are
 * ignored.
 */
public final class ConnectionResult {
    public static final android.os.Parcelable.Creator<ConnectionResult> CREATOR = (android.os.Parcelable.Creator) new app.parcel2.SwitchParcelCreator(28);

    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message, Integer clientMethodKey) {
        this(statusCode, resolution, message);
    }

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
