package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceClient extends RemoteBindingBase {
    /**
     * Static, so every instance shares one bound service; the most recent onServiceBound call
     * replaces it for all.
     */
    public static IRemoteIdentityService service;

    public RemoteServiceClient(Context context, ServiceStateListener listener) {
        super(context, listener);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from pNum.
    public static String decode(String s, int pNum) {
        String result;
        try {
            // Two hex digits make one byte; an odd trailing character is ignored, and an empty
            // input fails at bytes[0] and returns "".
            int length = s.length() / 2;
            String hexDigits = "0123456789abcdef";
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // Only lowercase hex digits decode correctly; any other character gives indexOf -1
                // and a wrong byte without an exception.
                byte high = (byte) (hexDigits.indexOf(chars[pos]) << 4);
                bytes[index] = (byte) (hexDigits.indexOf(chars[pos + 1]) | high);
            }
            // Each later byte is XORed with the previous decoded byte and with pNum ^ 30 (pNum 0
            // gives 30); the first byte uses 94 instead.
            byte key = (byte) (pNum ^ 30);
            byte prev = (byte) (bytes[0] ^ 94);
            bytes[0] = prev;
            int i = 1;
            while (i < length) {
                prev = (byte) ((bytes[i] ^ prev) ^ key);
                bytes[i] = prev;
                i++;
            }
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    @Override
    public final boolean isServiceReady() {
        // Read once into a local so a concurrent rebind cannot swap the field between the null
        // check and the call.
        IRemoteIdentityService s = service;
        if (s == null) {
            return false;
        }
        try {
            // A failed cast or a failed remote call both report false.
            return ((RemoteDeviceServiceProxy) s).isServiceReady();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final String getServiceName() {
        return decode("1233313b2323", 36);
    }

    @Override
    public final Intent getServiceIntent() {
        // Any exception while building the intent gives null rather than propagating.
        try {
            Intent intent = new Intent();
            intent.setClassName(decode("3d121c5d4a110259541f0d01141812130908091a011418", 0),
                    decode("3d696726316a79222f64767a6f636968727372617a6f632e0f44767a6f636968525372617a6f63", 123));
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String getPackageName() {
        return JniStringUtil.decode(decode("2c1d4142090b01191941421a065e581317011a0601", 30));
    }

    @Override
    public final String getDeviceId() {
        IRemoteIdentityService s = service;
        if (s == null) {
            return null;
        }
        try {
            return ((RemoteDeviceServiceProxy) s).getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final void onServiceBound(IBinder binder) {
        IRemoteIdentityService proxy = null;
        if (binder == null) {
            int i = RemoteStub.CODE;
            proxy = null;
        } else {
            // The in-process object is used only if its descriptor matches and it has the expected
            // type; otherwise the binder is wrapped in a proxy.
            final IInterface aInterface = binder.queryLocalInterface(
                    RemoteStub.decode("561e1051461d0e555813010d18141e1f050405160d181459751f33010d18141e1f3f3508030506151014", 9));
            if (aInterface != null && aInterface instanceof IRemoteIdentityService) {
                proxy = (IRemoteIdentityService) aInterface;
            } else {
                proxy = new RemoteDeviceServiceProxy(binder);
            }
        }
        // Stored before onConnected so the listener can already query the service.
        service = proxy;
        listener.onConnected(this);
    }
}
