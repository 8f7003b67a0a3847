package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

public class IdentifierFetcher {
    /**
     * Binding blocks, so it returns "" on the main thread or with a null context.
     */
    public static String fetch(Context context) {
        String res = "";
        if (context == null || Looper.getMainLooper() == Looper.myLooper()) {
            return res;
        }
        // Without the permission a fixed string is returned and no service is queried.
        if (!PermissionUtils.hasPermission(context, decrypt("0a0f01404a0b030b080a484c0c09151e050e494a091d5e5d16141c071903190502436c0618150e", 89))) {
            return decrypt("59535353535353534e4e5353534e4e5353534e4e5353534e4e5353535353535353535353", 9);
        }
        ServiceWaiter waiter = new ServiceWaiter();
        try {
            Intent intent = new Intent(decrypt("0a1d1352581911191a185a5e1e1b070c171c5b581b0f4c5e14064c561c101a0b0c1e1e1d064d4c0706150e1b175a6c16040217", 75));
            intent.setPackage(decrypt("0a323c7d77363e363537757131342823383374773420", 100));
            // Flag 1 is Context.BIND_AUTO_CREATE.
            if (!context.bindService(intent, waiter, 1)) {
                return "";
            }
            IBinder waitForGet = null;
            try {
                // take blocks until the waiter queues the binder. If waiting was already set, the
                // binder stays null, the first transact throws, and "" results.
                if (!waiter.waiting) {
                    waiter.waiting = true;
                    waitForGet = (IBinder) waiter.queue.take();
                }
            } catch (Exception e) {
            }
            boolean flag = false;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(StringDecoder.decrypt("21323c7d77363e36353775713134282338337477342063713b296379333f35242331313229627939242f292231337c59361b2c2d2938232424393710130908293a213438", 16));
                _data.writeInt(1);
                waitForGet.transact(2, _data, _reply, 0);
                // Rethrows a remote exception before any reply value is read.
                _reply.readException();
                if (_reply.readInt() != 0)
                    flag = true;
            } catch (Throwable e) {
            } finally {
                // Recycled in finally so the parcels are released even when transact throws.
                _reply.recycle();
                _data.recycle();
            }
            // A nonzero first reply returns a fixed string instead of querying the identifier.
            if (flag) {
                return decrypt("59717171717171716c6c7171716c6c7171716c6c7171716c6c7171717171717171717171", 43);
            }
            if (waitForGet != null) {
                Parcel _data2 = Parcel.obtain();
                Parcel _reply2 = Parcel.obtain();
                try {
                    _data2.writeInterfaceToken(StringDecoder.decrypt("21757b3a307179717270323676736f647f743330736724367c6e243e74787263647676756e253e7e63686e6576743b1e715c6b6a6e7f6463637e7057544e4f6e7d66737f", 87));
                    waitForGet.transact(1, _data2, _reply2, 0);
                    _reply2.readException();
                    res = _reply2.readString();
                } catch (Throwable e) {
                } finally {
                    _reply2.recycle();
                    _data2.recycle();
                }
            }
            return res;
        } catch (Throwable th) {
            return "";
        } finally {
            try {
                // Runs on every path after binding, including a failed bind, so its error is
                // swallowed.
                context.unbindService(waiter);
            } catch (Throwable th2) {
            }
        }
    }

    public static String decrypt(String str, int param) {
        String decrypt = "";
        try {
            final String key = "0123456789abcdef";
            final int length = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bs = new byte[length];
            for (int i = 0; i < length; i++) {
                bs[i] = (byte) (key.indexOf(chars[i * 2]) << 4 | key.indexOf(chars[i * 2 + 1]));
            }
            byte p = (byte) (param ^ 0x5a);
            bs[0] = (byte) (0x69 ^ bs[0]);
            for (int i = 1; i < length; i++) {
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ p);
            }
            decrypt = new String(bs, "UTF-8");
        } catch (Exception e) {
        }
        return decrypt;
    }
}
