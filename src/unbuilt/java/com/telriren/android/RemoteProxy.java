/*
 * Client side of a Binder interface: each call packs an interface token into a Parcel, sends it
 * through the remote IBinder with a fixed transaction code and reads back the result. Each token
 * is produced by the chained-XOR decoder with a per-call key. Both Parcels are taken from the pool
 * and recycled in finally, so they are returned even when transact or readException throws.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements ISecurityService {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    // 十六进制解码后逐字节异或还原字符串
    public static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int h = "0123456789abcdef".indexOf(chars[i * 2]);
                int l = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                buffer[i] = (byte) ((h << 4) | l);
            }
            // Same chaining scheme as the other decoders here with its own constants; changing
            // them changes every token this class sends.
            byte mask = (byte) (0x65 ^ key);
            byte prev = (byte) (0x39 ^ buffer[0]);
            buffer[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (mask ^ buffer[i] ^ prev);
                buffer[i] = prev;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final boolean isReady() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(decode("5a1816575b06121249570a065b69321114081d1c1c1f0e01071f2919197e73193919313c191c31330e050300131612", 113));
            // Flags 0 makes this a synchronous call, and readException rethrows any exception the
            // service wrote before the result is read.
            remote.transact(1, data, reply, 0);
            reply.readException();
            // Any nonzero int counts as true, which matches a writer that sends 1 or 0.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getIdentity() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(decode("5a636d2c207d6969322c717d2012496a6f7366676764757a7c6452626205086242624a4762674a48757e787b686d69", 10));
            // Uses code 3, so the service side must map 3 to this call; readString returns null if
            // the service wrote null.
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
