/*
 * Client-side Binder proxy around a remote IBinder. execute writes an interface token from
 * getInterfaceDescriptor followed by three strings, and sends transaction code 1. It rethrows any
 * exception reported by the remote side and returns the reply string. The token is decoded again
 * on every call.
 */
package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements IRemoteService {

      public final IBinder remote;

      public RemoteServiceProxy(IBinder remote) {
            this.remote = remote;
      }

      /**
       * Unchains a fixed 25-byte literal with mask 9 and first-byte key 0x22, returning "" if
       * anything throws.
       */
      public static String getInterfaceDescriptor() {
            try {
                  /* two hex characters per byte */
                  final int b_len = 25;
                  final char[] cbytes = "41050b4a4f0415041c185748161c020e04436e0f361c022e04".toCharArray();
                  final byte[] bytes = new byte[b_len];
                  /* decode raw bytes to convert hex encoded data */
                  for (int i = 0; i < b_len; i++) {
                        bytes[i] = (byte) ("0123456789abcdef".indexOf(cbytes[2 * i]) << 4
                                | "0123456789abcdef".indexOf(cbytes[2 * i + 1]));
                  }
                  byte mask = (byte) 9; // key mask
                  byte akey = (byte) 0x22;
                  byte currentKey = (byte) (bytes[0] ^ akey);
                  bytes[0] = currentKey;
                  int i = 0;
                  /* each byte is chained with the previously decoded one */
                  while (++i < b_len) {
                        byte cipher = bytes[i];
                        currentKey = (byte) (cipher ^ currentKey ^ mask);
                        bytes[i] = currentKey;
                  }
                  return new String(bytes, "UTF-8");
            } catch (Exception e) {
                  return "";
            }
      }

      @Override
      public final IBinder asBinder() {
            return this.remote;
      }

      /**
       * The write order (token, method, packageName, variant) has to match the order the receiving
       * side reads in.
       */
      public final String execute(String method, String packageName, String variant) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                  _data.writeInterfaceToken(getInterfaceDescriptor());
                  _data.writeString(method);
                  _data.writeString(packageName);
                  _data.writeString(variant);
                  // Flags 0 makes this a synchronous call that blocks until the remote side
                  // replies.
                  this.remote.transact(1, _data, _reply, 0);
                  // Throws here if the remote side wrote an exception into the reply.
                  _reply.readException();

                  return _reply.readString();
            } finally {
                  // Runs even when transact or readException throws, so both pooled parcels are
                  // always returned; neither may be used afterwards.
                  _reply.recycle();
                  _data.recycle();
            }
      }
}
