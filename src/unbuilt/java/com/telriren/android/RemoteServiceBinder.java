package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds a remote service by intent and reports its readiness and data. Every failure yields false
 * or null instead of an exception.
 */
public final class RemoteServiceBinder extends RemoteBindingBase {

    public IRemoteServiceHandle remoteService;

    public RemoteServiceBinder(Context ctx, ServiceStateListener listener) {
        super(ctx, listener);
    }

    @Override
    public final String getServiceName() {
        return decode("475a796e6666", 4);
    }

    @Override
    public final Intent createIntent() {
        // Action and package come from decode, which returns an empty string rather than throwing
        // on bad input.
        Intent it = new Intent(decode("602a2f333823286f783332213a2f236e6a273238232465663b37", 79));
        it.setPackage(decode("626668292565607c776c6720277b7d6e7f7177", 0));
        return it;
    }

    @Override
    public final void onConnected(IBinder binder) {
        IRemoteServiceHandle svc;
        // A null binder still notifies the listener and leaves remoteService null, so isEnabled
        // and loadData return false and null.
        if (binder == null) {
            int stubVersion = BinderStub.version;
            svc = null;
        } else {
            // A non-null local interface means the binder is in this process and is used directly;
            // otherwise calls go through a proxy.
            IInterface local = binder.queryLocalInterface(BinderStub.decode("394e40010d4d48545f444f080f53554657595f1e256f55626447425e474e55", 78));
            svc = local != null && local instanceof IRemoteServiceHandle ? (IRemoteServiceHandle) local : new RemoteServiceProxy2(binder);
        }
        remoteService = svc;
        // Runs only after the field is set, so the listener sees the new handle.
        listener.onServiceBound(this);
    }

    @Override
    public final boolean isEnabled() {
        if (remoteService != null) {
            try {
                // Any throwable, whether from the cast or the remote call, gives false.
                return ((RemoteServiceProxy2) remoteService).isReady();
            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final String loadData() {
        if (remoteService != null) {
            try {
                return ((RemoteServiceProxy2) remoteService).fetchData();
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    // Hex-decodes the input, then undoes a chained XOR byte by byte.
    public static String decode(String p0, int p1) {
        try {
            // Only lowercase hex is read. An odd trailing char is dropped, and other chars are not
            // rejected but map to high byte values.
            int len = p0.length() / 2;
            char[] chars = p0.toCharArray();
            String chip = "0123456789abcdef";
            byte[] data = new byte[len];
            int i = 0;
            
            while (i < len) {
                int hi = (chip.indexOf(chars[i * 2]) << 4) | chip.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) hi;
                i++;
            }

            byte k = (byte) (p1 ^ 106);
            // Empty input fails here and returns an empty string.
            byte prev = data[0];
            byte chk = (byte) (prev ^ 1);
            data[0] = chk;
            int j = 1;
            while (j < len) {
                byte d = data[j];
                // out[j] = out[j-1] ^ in[j] ^ k. With p1 = 106, k is 0, so "4142" gives bytes
                // 0x40, 0x02.
                byte enc = (byte) (chk ^ d ^ k);
                data[j] = enc;
                chk = enc;
                j++;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
