package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of a binder interface. Codes 1–5 are routed to methods supplied by subclasses.
 */
public abstract class BinderStub extends Binder implements ProviderService {

    // Client function codes:
    //   getToken   -> 2
    //   checkFlag  -> 1
    //   getValueThree -> 3
    //   getValueFour  -> 4
    //   getValueFive  -> 5

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public BinderStub() {
        attachInterface(this, decode("39414f0e0242475b504b4007005c5a49585650112a605a6d6b484d5148415a",65));
    }

    public static String decode(String input, int seed) {
        try {
            int len = input.length() / 2;
            byte[] buf = new byte[len];
            char[] chars = input.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte xorKey = (byte) (seed ^ 0x0C);
            buf[0] ^= 0x5A;
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ xorKey);
            }
            return new String(buf, "UTF-8");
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
        final String sig = decode("396a642529696c707b606b2c2b777162737d7b3a014b71464063667a636a71", 106);
        // Every code from 1 to 0xFFFFFF must start with the interface token. enforceInterface
        // throws SecurityException on a mismatch.
        if (code >= 0x01 && code <= 0xffffff) {
            data.enforceInterface(sig);
        }
        final int interfaceCode = 1598968902;
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which lies outside the checked range. It
        // answers with the descriptor only.
        if (code == interfaceCode) {
            reply.writeString(sig);
            return true;
        }
        String tmpStr;
        switch (code) {
            case 1:
                boolean flag = checkFlag();
                // The no-exception header must come before the payload, because the client calls
                // readException first.
                reply.writeNoException();
                reply.writeInt(flag ? 1 : 0);
                break;
            case 2:
                // Codes 2 and 5 carry one string argument after the token. It is read and not
                // used.
                data.readString();
                tmpStr = getToken();
                reply.writeNoException();
                reply.writeString(tmpStr);
                break;
            case 3:
                tmpStr = getValueThree();
                reply.writeNoException();
                reply.writeString(tmpStr);
                break;
            case 4:
                tmpStr = getValueFour();
                reply.writeNoException();
                reply.writeString(tmpStr);
                break;
            case 5:
                data.readString();
                tmpStr = getValueFive();
                reply.writeNoException();
                reply.writeString(tmpStr);
                break;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
        return true;
    }
}
