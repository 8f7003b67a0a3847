// Stand-in for Play Services' obfuscated binder proxy base (com.google.android.gms.internal.measurement.x_2): remote binder and interface descriptor.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class x_2 {
    public final IBinder remote;
    public final String descriptor;

    /** The remote binder as the shrunk callers name it. */
    public final IBinder b_3;

    public x_2(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.b_3 = remote;
        this.descriptor = descriptor;
    }

    /** A request parcel headed by the interface token. */
    public android.os.Parcel f0() {
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request one way under the code, then recycles it. */
    public void g0(android.os.Parcel data, int code) throws android.os.RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** The same request parcel and one-way send under their other shrunk names. */
    public android.os.Parcel b0() {
        return f0();
    }

    public void c0(android.os.Parcel data, int code) throws android.os.RemoteException {
        g0(data, code);
    }
}
