/*
 * Server-side base for ISecurityService over Binder. The constructor attaches this object under an
 * interface descriptor, and onTransact checks each call's interface token, runs the matching
 * interface method and writes its result to the reply. Codes 1 to 5 map to checkFlag, getDeviceId,
 * getSignature, getRiskInfo and getCertificateInfo, in that order.
 */
package com.telriren.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBinder extends Binder implements ISecurityService {

    public static final int BASE_CODE = 0;

    public StubBinder() {
        // attachInterface makes queryLocalInterface with this descriptor return the object itself
        // for callers in the same process.
        attachInterface(
            this, decode("061c12535f0216164d530e025f6d3615100c1918181b0a05031b2d1d1d7a771d3d1d35381d1835370a010704171216", 46));
    }

    /**
     * 解码十六进制形式的混淆字符串，失败时返回空字符串。
     */
    public static String decode(String source, int xorKey) {
        try {
            byte[] bytes = new byte[source.length() / 2];
            char[] chars = source.toCharArray();
            String hex = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) ((hex.indexOf(chars[2 * i]) << 4) | hex.indexOf(chars[2 * i + 1]));
            byte key = (byte) (xorKey ^ 0x3e);
            byte b = (byte) (bytes[0] ^ 0x65);
            bytes[0] = b;
            for (int i = 1; i < bytes.length; i++) {
                b = (byte) (b ^ bytes[i] ^ key);
                bytes[i] = b;
            }
            return new String(bytes, "UTF-8");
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
        String descriptor = decode("061e10515d0014144f510c005d6f3417120e1b1a1a19080701192f1f1f78751f3f1f373a1f1a373508030506151014", 44);
        // Only user codes 1 to 0xFFFFFF must carry the token, so INTERFACE_TRANSACTION skips the
        // check; a mismatched token makes enforceInterface throw SecurityException.
        if (code >= 1 && code <= 16777215)
            data.enforceInterface(descriptor);
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(descriptor);
                return true;
            // writeNoException precedes each value so the caller's readException sees success
            // first; the boolean is sent as int 1 or 0.
            case BASE_CODE + 1:
                boolean checkResult = this.checkFlag();
                reply.writeNoException();
                reply.writeInt(checkResult ? 1 : 0);
                break;
            case BASE_CODE + 2:
                String deviceId = this.getDeviceId();
                reply.writeNoException();
                reply.writeString(deviceId);
                break;
            case BASE_CODE + 3:
                String signature = this.getSignature();
                reply.writeNoException();
                reply.writeString(signature);
                break;
            case BASE_CODE + 4:
                String riskInfo = this.getRiskInfo();
                reply.writeNoException();
                reply.writeString(riskInfo);
                break;
            case BASE_CODE + 5:
                String certificateInfo = this.getCertificateInfo();
                reply.writeNoException();
                reply.writeString(certificateInfo);
                break;
            default:
                // Other codes go to Binder, which handles its own system codes and otherwise
                // reports the call as unhandled.
                return super.onTransact(code, data, reply, flags);
        }
        return true;
    }
}
