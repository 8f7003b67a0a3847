package com.telriren.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy that marshals calls to a remote binder. Each call first writes the interface token
 * the remote side checks before it dispatches.
 */
public final class RemoteServiceProxy2 implements ProviderService {
   public final IBinder binder;

   public RemoteServiceProxy2(IBinder remote) {
      this.binder = remote;
   }

   public final String fetch() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken(decode("62444a0b0747425e554e450205595f4c5d5355142f655f686e4d48544d445f", 67));
         // Code 3 selects the remote method. Flags 0 make the call synchronous, so the reply is
         // filled before transact returns.
         this.binder.transact(3, data, reply, 0);
         // Rethrows an exception the remote side wrote, before any result is read.
         reply.readException();
         result = reply.readString();
      } finally {
         // Both parcels go back to the pool even when transact or a read throws.
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   public final boolean check() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken(decode("62616f2e2262677b706b6027207c7a69787670310a407a4d4b686d7168617a", 102));
         this.binder.transact(1, data, reply, 0);
         reply.readException();
         // The remote side sends the flag as an int. Any nonzero value means true.
         result = reply.readInt() != 0;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   public final IBinder asBinder() {
      return this.binder;
   }

   // Hex-decodes the input, then undoes a running XOR chain keyed by the given seed
   public static String decode(String input, int seed) {
      String decoded;
      try {
         int length = input.length() / 2;
         char[] chars = input.toCharArray();
         byte[] bytes = new byte[length];

         byte mask;
         byte current;
         for(int i = 0; i < length; ++i) {
            int pos = i * 2;
            current = (byte)("0123456789abcdef".indexOf(chars[pos]) << 4);
            mask = (byte)"0123456789abcdef".indexOf(chars[pos + 1]);
            bytes[i] = (byte)(current | mask);
         }

         // With seed 67 the mask is 67 ^ 11 = 72. Each output byte is the previous output byte XOR
         // the input byte XOR the mask. Empty input makes bytes[0] throw, so "" is returned.
         mask = (byte)(seed ^ 11);
         current = (byte)(bytes[0] ^ 1);
         bytes[0] = current;

         for(int i = 1; i < length; ++i) {
            current = (byte)(current ^ bytes[i] ^ mask);
            bytes[i] = current;
         }

         decoded = new String(bytes, "UTF-8");
      } catch (Exception e) {
         decoded = "";
      }

      return decoded;
   }
}
