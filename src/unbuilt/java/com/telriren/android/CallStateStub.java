package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallStateStub extends Binder implements ISdkService {
    public static final int DEFAULT_CODE = 0;

    public CallStateStub() {
        // Registers this object as the local implementation, so a same-process queryLocalInterface
        // with a matching descriptor gets it without a transaction.
        attachInterface(this,
                DigestEngine("1a636d2c22636f6c737e6a25256e7c706569636278696a6f7072693508624e7c706569434246436060696d78", 49));
    }

    /**
     * This uses the same hex and chained XOR scheme as the other decode helpers, with its own
     * constants 0x5e and 0x79.
     */
    public static String DigestEngine(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] data = new byte[length];
            String hex = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int high = hex.indexOf(hexChars[i * 2]) << 4;
                int low = hex.indexOf(hexChars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte xKey = (byte) (key ^ 0x5e);
            byte prev = (byte) (data[0] ^ 0x79);
            data[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) ((prev ^ data[i]) ^ xKey);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String decoded = DigestEngine("1a1e10515f1e12110e0317585813010d18141e1f051417120d0f1448751f33010d18143e3f3b3e1d1d141005", 76);
        // Codes 1 to 16777215 are the user range (FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION). Only those calls must carry this interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(decoded);
        }
        switch (code) {
            case 1:
                String str1 = data.readString();
                String result1 = getToken();
                // Each reply writes the exception header before the value, and a proxy must read
                // them in the same order.
                reply.writeNoException();
                reply.writeString(result1);
                return true;
            case 2:
                String str2 = data.readString();
                String result2 = decodeValue(str2);
                reply.writeNoException();
                reply.writeString(result2);
                return true;
            case 3:
                String str3 = data.readString();
                String result3 = fetchInfo();
                reply.writeNoException();
                reply.writeString(result3);
                return true;
            case 4:
                String str4 = data.readString();
                String result4 = getNetworkInfo();
                reply.writeNoException();
                reply.writeString(result4);
                return true;
            case 5:
                // Codes 5 and 6 read no argument. The boolean is sent as an int, 1 or 0.
                boolean result5 = isCallActive();
                reply.writeNoException();
                reply.writeInt(result5 ? 1 : 0);
                return true;
            case 6:
                String result6 = getSimState();
                reply.writeNoException();
                reply.writeString(result6);
                return true;
            // This is INTERFACE_TRANSACTION, which answers with the descriptor without enforcing
            // the token.
            case 1598968902:
                reply.writeString(decoded);
                return true;
            default:
                // Unknown codes go to Binder, which handles the remaining system transactions.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
