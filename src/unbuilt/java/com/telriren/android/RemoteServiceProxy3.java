package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for IRemoteService using transactions 1 and 3.
 */
public final class RemoteServiceProxy3 implements IRemoteService {

    public final IBinder binder;

    public RemoteServiceProxy3(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Decodes a hex string with a chained XOR keyed by the given value.
     */
    public static String decodeWith(String hex, int key) {
        try {
            final int len = hex.length() / 2;
            // This mask constant differs from RemoteConfig's, so encoded strings do not carry over
            // between the two decoders.
            final int mask = key ^ 0x2e;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]);
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                raw[i] = (byte) ((hi << 4) | lo);
            }
            byte prev = (byte) 106;
            raw[0] = (byte) (raw[0] ^ prev);
            prev = raw[0];
            for (int i = 1; i < len; i++) {
                byte stored = raw[i];
                byte decoded = (byte) (stored ^ prev ^ mask);
                raw[i] = decoded;
                prev = decoded;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final boolean checkStatus() throws RemoteException {
        // Both parcels are recycled in finally, even when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The remote side checks this token, and a mismatch fails the call.
            _data.writeInterfaceToken(
                    decodeWith("093f31707f2428737136387f500d211b1e1e1429222427343135", 29));
            // Flags 0 make the call synchronous, waiting for the reply.
            binder.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote before the result.
            _reply.readException();
            // Any nonzero reply int means true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final String fetchInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(
                    decodeWith("09565819164d411a185f51163964487277777d404b4d4e5d585c", 116));
            binder.transact(3, _data, _reply, 0);
            _reply.readException();
            // Returns null when the remote side wrote a null string.
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
