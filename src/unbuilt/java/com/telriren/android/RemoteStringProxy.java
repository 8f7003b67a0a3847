/*
 * Acts as the client-side binder proxy. query writes the interface token and one string into a
 * parcel, sends transaction code 2 over the held binder, and reads a string from the reply.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringProxy implements ISdkService {
    public final IBinder binder;

    public RemoteStringProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    // Interface token, stored as hex with a chained XOR.
    public static String descriptor() {
        try {
            // The 88 hex characters give exactly 44 bytes, which matches the fixed loop bounds
            // below.
            char[] toCharArray = "7c212f6e60212d2e313c2867672c3e32272b21203a2b282d32302b774a200c3e32272b0100040122222b2f3a"
                    .toCharArray();
            byte[] bytes = new byte[44];
            for (int i = 0; i < 44; i++) {
                int offset = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(toCharArray[offset]) << 4) | "0123456789abcdef".indexOf(toCharArray[offset + 1])));
            }
            // The key is fixed here rather than passed in, and the token written in query is built
            // from it. Changing any of these constants changes the token every call sends.
            byte b = (byte) 45;
            bytes[0] = (byte) (bytes[0] ^ 0x1f);
            for (int i = 1; i < 44; i++) {
                bytes[i] = (byte) ((bytes[i] ^ b) ^ bytes[i - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final String query(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(descriptor());
            obtain.writeString(str);
            // Flag 0 makes the call synchronous, so the reply is filled when transact returns.
            // readException rethrows any exception reported by the remote side before the string
            // is read.
            this.binder.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        } finally {
            // Both parcels are recycled even when writing, transact or reading throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
