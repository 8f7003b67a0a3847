// Stand-in for Play Services' obfuscated binder proxy base (com.google.android.gms.internal.measurement.x_2): remote binder and interface descriptor.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class x_2 {
    public final IBinder remote;
    public final String descriptor;

    public x_2(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
