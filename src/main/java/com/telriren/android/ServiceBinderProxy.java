package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBinderProxy implements IRemoteCallback {
    public final IBinder binder;

    public ServiceBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    // Decodes the hex-encoded, XOR-chained interface token written before each call.
    public static String getInterfaceDescriptor() {
        try {
            String s = "1b3a347577292a2f306b6b31263b3b7c512c11261b3b";
            int len = s.length();
            byte[] data = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) (("0123456789abcdef".indexOf(s.charAt(i)) << 4) | "0123456789abcdef".indexOf(s.charAt(i + 1)));
            }
            byte key = 0x78;
            byte mask = 54;
            // The first byte is XORed with key alone. Each later byte is XORed with the previous
            // decoded byte and mask.
            byte md = (byte) (data[0] ^ key);
            data[0] = md;
            for (int k = 1; k < data.length; k++) {
                byte mK = (byte) (md ^ data[k] ^ mask);
                data[k] = mK;
                md = mK;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final String invokeRemote(String s, String s1, String s2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The remote side checks this token first, so it must match its descriptor exactly. If
            // decoding fails, an empty token is written instead.
            data.writeInterfaceToken(getInterfaceDescriptor());
            data.writeString(s);
            data.writeString(s1);
            data.writeString(s2);
            // Flags 0 makes this a synchronous call that blocks until the remote side replies.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // This must come before readString, because it rethrows any exception the remote side
            // wrote at the head of the reply.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }

    }
}
