package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds to an explicitly named component and reads a status string from it.
 */
public final class ComponentBinder extends RemoteBindingBase {

    public IRemoteStatus status;

    public ComponentBinder(Context context, ServiceStateListener serviceStateListener) {
        super(context, serviceStateListener);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        // setClassName takes the package first, then the class name.
        intent.setClassName(decode("666e60213f706e7c64796b2b2d6d68747f646f282863717d68646e6f757475667d6864", 72), decode("66373978662937253d2032727434312d263d3671713a2824313d37362c2d2c3f24313d70511a2824313d17160c0d2c3f24313d", 17));
        return intent;
    }

    @Override
    public final String getDescriptor() {
        return decode("560816041c0113", 48);
    }

    @Override
    public final void onBinderConnected(IBinder binder) {
        IRemoteStatus remoteStatus;
        if (binder == null) {
            int i = ComponentDescriptors.code;
            remoteStatus = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface(ComponentDescriptors.decode("47757b3a246b75677f6270303676736f647f743333786a66737f75746e6f6e7d66737f321e74586a66737f55544e4f6e7d66737f", 25));
            // Use the in-process implementation when present, otherwise a proxy over the binder.
            remoteStatus = queryLocalInterface != null && (queryLocalInterface instanceof IRemoteStatus) ? (IRemoteStatus) queryLocalInterface : new RemoteStatusProxy(binder);
        }
        this.status = remoteStatus;
        // Registers only after status is set.
        this.connectState.register(this);
    }

    @Override
    public final boolean isAvailable() {
        // Only checks that a connection exists; fetchIdentifier can still return null.
        return this.status != null;
    }

    @Override
    public final String fetchIdentifier() {
        if (this.status != null) {
            try {
                // A failed call or a non-proxy status throws. The error is recorded and null is
                // returned.
                return ((RemoteStatusProxy) this.status).getStatus();
            } catch (Throwable t) {
                this.errors.add(decode("43321d101c1451410e5a521704415a1b1d18515301081758460302110a1f13", 63));
            }
        }
        return null;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String hexText, int seed) {
        try {
            byte[] bytes = new byte[hexText.length() / 2];
            char[] hexChars = hexText.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[(i * 2) + 1]) | high);
            }
            // Constants differ from the other decode methods, so encoded strings are not
            // interchangeable.
            byte key = (byte) (seed ^ 0x2a);
            byte previous = (byte) (bytes[0] ^ 5);
            bytes[0] = previous;
            for (int i = 1; i < bytes.length; i++) {
                previous = (byte) ((previous ^ bytes[i]) ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
