package com.telriren.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds an explicitly named service component and exposes readiness and a value. Failures give
 * false or null.
 */
public final class ComponentServiceBinder extends RemoteBindingBase {

    public ISecurityService service;

    public ComponentServiceBinder(Context ctx, ServiceStateListener listener) {
        super(ctx, listener);
    }

    @Override
    public final String getServiceName() {
        return decode("6d4e5a5a", 55);
    }

    @Override
    public final Intent createIntent() {
        // setComponent fixes both package and class, so the intent resolves only to that component
        // and not to any match of the action.
        Intent it = new Intent(decode("4f3d33727e2337376c722f237e7e33262c3730715e33313727313d2a3c3c", 90));
        String pkg = decode("4f030d4c401d0909524c111d4072290a0f1306070704151a1c04320202", 100);
        String cls = decode("4f454b0a065b4f4f140a575b06346f4c495540414142535c5a4274444423346f4c495540414142535c5a427444445e7f5e4d56434f", 34);
        it.setComponent(new ComponentName(pkg, cls));
        return it;
    }

    @Override
    public final void onConnected(IBinder binder) {
        ISecurityService svc;
        // A null binder still notifies the listener and leaves service null, so later calls return
        // false and null.
        if (binder == null) {
            int stubVersion = StubBinder.version;
            svc = null;
        } else {
            // A local interface means a same-process binder used directly; otherwise a RemoteProxy
            // wraps the binder.
            IInterface local = binder.queryLocalInterface(StubBinder.decode("066a6425297460603b257874291b4063667a6f6e6e6d7c73756d5b6b6b0c016b4b6b434e6b6e43417c777172616460", 88));
            svc = (local != null && local instanceof ISecurityService)
                ? (ISecurityService) local
                : new RemoteProxy(binder);
        }
        service = svc;
        // Called after the field is assigned, so the listener sees the new service.
        listener.onServiceBound(this);
    }

    @Override
    public final boolean isEnabled() {
        if (service != null) {
            try {
                // Any throwable, from the cast or the remote call, gives false.
                return ((RemoteProxy) service).isReady();
            } catch (Throwable t) {
                t.toString();
                return false;
            }
        }
        return false;
    }

    @Override
    public final String loadData() {
        if (service != null) {
            try {
                // Any throwable gives null, the same as an unbound service.
                return ((RemoteProxy) service).fetchValue();
            } catch (Throwable t) {
                t.toString();
                return null;
            }
        }
        return null;
    }

    // Hex-decodes the input, then undoes a chained XOR byte by byte.
    public static String decode(String p0, int p1) {
        try {
            int len = p0.length() / 2;
            char[] chars = p0.toCharArray();
            String chip = "0123456789abcdef";
            // Empty input fails at data[0] and returns an empty string.
            byte[] data = new byte[len];
            int i = 0;
            
            while (i < len) {
                int hi = (chip.indexOf(chars[i * 2]) << 4) | chip.indexOf(chars[i * 2 + 1]);
                data[i] = (byte) hi;
                i++;
            }

            // Here k = p1 ^ 107 and the first byte is XORed with 44; every literal in this class
            // depends on both. With p1 = 107, "2d41" gives 0x01, 0x40.
            byte k = (byte) (p1 ^ 107);
            byte prev = data[0];
            byte chk = (byte) (prev ^ 44);
            data[0] = chk;
            int j = 1;
            while (j < len) {
                byte d = data[j];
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
