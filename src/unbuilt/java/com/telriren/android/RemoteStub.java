/*
 * Service side of a Binder interface: the constructor registers this object under a decoded
 * descriptor, and onTransact routes incoming codes to five methods of the implemented interface,
 * which subclasses must supply, then writes their results into the reply. Call codes are offsets
 * from FIRST_CALL_TRANSACTION, so a client must send that base plus the offset. Codes it does not
 * know fall through to Binder's own handling.
 */
package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IRemoteIdentityService {
    /**
     * FIRST_CALL_TRANSACTION is 1, so the codes are device id 1, app id 2, enabled 3, session
     * token 4 and channel 5.
     */
    private static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 0;
    private static final int TRANSACTION_getAppId = IBinder.FIRST_CALL_TRANSACTION + 1;
    private static final int TRANSACTION_isEnabled = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int TRANSACTION_getSessionToken = IBinder.FIRST_CALL_TRANSACTION + 3;
    private static final int TRANSACTION_getChannel = IBinder.FIRST_CALL_TRANSACTION + 4;

    public static final int DEFAULT_CODE = 0;

    public RemoteStub() {
        // attachInterface lets queryLocalInterface hand back this object to callers in the same
        // process that ask with the same descriptor.
        this.attachInterface(this, fun("56090746510a19424f04161a0f030908121312011a0f034e620824161a0f03090828221f141211020703", 30));
    }

    // 十六进制解码后逐字节异或还原字符串
    public static String fun(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int h = "0123456789abcdef".indexOf(chars[i * 2]);
                int l = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                buffer[i] = (byte) ((h << 4) | l);
            }
            // The mask comes from key and the first byte from a fixed constant; each later byte
            // depends on the one decoded before it.
            byte mask = (byte) (0x1b ^ key);
            byte prev = (byte) ((byte) 0x35 ^ buffer[0]);
            buffer[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) ((byte) mask ^ buffer[i] ^ prev);
                buffer[i] = prev;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The descriptor is decoded again on every transaction; the client must write a matching
        // token, or enforceInterface throws a SecurityException.
        final String descriptor = fun("565658190e55461d105b4945505c56574d4c4d5e45505c113d577b4945505c5657777d404b4d4e5d585c", 65);
        
        // 普通调用需校验接口描述符
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }

        // 描述符查询
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }

        switch (code) {
            case TRANSACTION_getAppId: {
                String res = this.getAppId();
                reply.writeNoException();
                reply.writeString(res);
                break;
            }
            case TRANSACTION_getDeviceId: {
                String res = this.getDeviceId();
                reply.writeNoException();
                reply.writeString(res);
                break;
            }
            case TRANSACTION_isEnabled: {
                boolean res = this.isEnabled();
                reply.writeNoException();
                // The boolean goes out as 1 or 0, which a reader testing readInt() != 0 turns back
                // into the same value.
                reply.writeInt(res ? 1 : 0);
                break;
            }
            case TRANSACTION_getSessionToken: {
                // The caller's string argument is read and dropped, so the returned token does not
                // depend on it.
                data.readString();
                String res = this.getSessionToken();
                reply.writeNoException();
                reply.writeString(res);
                break;
            }
            case TRANSACTION_getChannel: {
                // As with the session token, the incoming string is consumed but not used.
                data.readString();
                String res = this.getChannel();
                reply.writeNoException();
                reply.writeString(res);
                break;
            }
            default:
                // Unknown codes go to Binder's default handling, which answers the system codes
                // and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
        // Returning true tells Binder that the code was handled and the reply holds a result.
        return true;
    }

}
