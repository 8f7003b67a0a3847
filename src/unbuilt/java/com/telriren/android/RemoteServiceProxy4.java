package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy4 implements IRemoteStatus {
    public final IBinder binder;

    public RemoteServiceProxy4(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final android.os.IBinder asBinder() {
        return binder;
    }

    @Override
    public final String getStatus() throws RemoteException {
        String result = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must equal the service's descriptor or the remote side rejects the call.
            data.writeInterfaceToken(getDescriptor());
            // Code 1 with flags 0 is a synchronous call that waits for the reply.
            this.binder.transact(1, data, reply, 0);
            // Rethrows an exception written by the service before the string is read.
            reply.readException();
            result = reply.readString();
        } catch (RemoteException e) {
            throw e;
        } finally {
            // Both parcels are recycled on every path, including a thrown RemoteException.
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    // Decodes the binder interface descriptor.
    public static String getDescriptor() {
        String result;
        try {
            String hexDigits = "0123456789abcdef";
            char[] chars = "50050b4a541b05170f1200404606031f140f044343081a16030f05041e1f1e0d16030f426e04281a16030f25243e3f1e0d16030f"
                    .toCharArray();
            // Reads the first 104 hex digits into 52 bytes; the first byte is XORed with 51, each
            // later one with the previous decoded byte and 9. Returns "" if decoding throws.
            byte[] bytes = new byte[52];
            for (int index = 0; index < 52; index++) {
                int pos = index * 2;
                byte high = (byte) (hexDigits.indexOf(chars[pos]) << 4);
                bytes[index] = (byte) (hexDigits.indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 9;
            byte prev = (byte) (bytes[0] ^ 51);
            bytes[0] = prev;
            for (int i = 1; i < 52; i++) {
                prev = (byte) ((bytes[i] ^ prev) ^ key);
                bytes[i] = prev;
            }
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
}
