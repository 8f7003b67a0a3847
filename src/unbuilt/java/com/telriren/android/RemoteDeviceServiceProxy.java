/*
 * Client-side Binder proxy for IRemoteIdentityService. Each call writes an interface token into a
 * Parcel, sends a transaction code to the remote binder and reads the reply. Both calls block
 * until the service answers and rethrow a remote exception through readException. Both parcels are
 * recycled in a finally block, even on failure.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteDeviceServiceProxy implements IRemoteIdentityService {
    public final IBinder remote;

    /**
     * Same scheme as the other decoders, with 0x33 applied to the first byte and key ^ 0x13
     * chained through the later ones.
     */
    public static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte k = (byte) (key ^ 0x13);
            bytes[0] = (byte) (bytes[0] ^ 0x33);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public RemoteDeviceServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(decode("50737d3c2b706338357e6c60757973726869687b6075793418725e6c60757973725258656e686b787d79", 0x6c));
            // Flags 0 make this a synchronous call; code 3 has to match the number the service
            // assigns to this method.
            this.remote.transact(3, data, reply, 0);
            reply.readException();

            // Any nonzero int in the reply counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(decode("50111f5e4912015a571c0e02171b11100a0b0a1902171b567a103c0e02171b1110303a070c0a091a1f1b", 0xe));
            // Code 1 selects the id call; readString returns null if the service wrote null.
            this.remote.transact(1, data, reply, 0);
            reply.readException();

            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
