package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder-side base class: subclasses implement the IRemoteService calls, and this class maps
 * transaction codes 1 to 6 onto them.
 */
public abstract class ServiceStub extends Binder implements IRemoteService {
    public static final int FLAG_NONE = 0;

    public ServiceStub() {
        // Registers this object as the local implementation, so a caller in the same process gets
        // it back from queryLocalInterface without parceling.
        this.attachInterface(this, decode("020c02434c171b4042050b4c633e12282d2d271a111714070206", 0x68));
    }

    // Hex string decoded by a running XOR chain keyed with i.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3 + 1]) | ("0123456789abcdef".indexOf(charArray[i3]) << 4)) & 255);
            }
            // The key byte is i ^ 0x68, so with i = 0x68 each byte is XORed only with the decoded
            // byte before it. Empty input throws on bArr[0] and returns "".
            byte b = (byte) (i ^ 0x68);
            bArr[0] = (byte) (bArr[0] ^ 0x61);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((bArr[i4] ^ bArr[i4 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String decode = decode("020c02434c171b4042050b4c633e12282d2d271a111714070206", 0x68);
        // The descriptor is checked only for user codes 1..0x00FFFFFF. A mismatch makes
        // enforceInterface throw, and system codes skip the check.
        if (i >= 0x00000001 && i <= 0x00FFFFFF) {
            parcel.enforceInterface(decode);
        }
        // Interface descriptor query
        if (i == 1598968902) {
            parcel2.writeString(decode);
            return true;
        }
        switch (i) {
            case 1:
                boolean isEnabled = isEnabled();
                // The success header must be written before the result so the proxy's
                // readException passes. Booleans are sent as int 1 or 0.
                parcel2.writeNoException();
                parcel2.writeInt(isEnabled ? 1 : 0);
                return true;
            case 2:
                boolean isReady = isReady();
                parcel2.writeNoException();
                parcel2.writeInt(isReady ? 1 : 0);
                return true;
            case 3:
                String deviceId = getDeviceId();
                parcel2.writeNoException();
                parcel2.writeString(deviceId);
                return true;
            case 4:
                String token = getToken();
                parcel2.writeNoException();
                parcel2.writeString(token);
                return true;
            case 5:
                String signature = getSignature();
                parcel2.writeNoException();
                parcel2.writeString(signature);
                return true;
            case 6:
                refresh();
                parcel2.writeNoException();
                return true;
            default:
                // Unknown codes fall through to Binder, which handles system transactions and
                // returns false for the rest.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
