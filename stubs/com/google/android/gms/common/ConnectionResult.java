// Stand-in for Play Services' com.google.android.gms.common.ConnectionResult (status code, resolution, message).
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
