package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Answers queries through the IRemoteService stored in onBinderConnected. Until a binder arrives,
 * queries return null or false.
 */
public final class RemoteServiceConnector extends RemoteBindingBase {
    public IRemoteService remoteService;

    public RemoteServiceConnector(Context context, ServiceStateListener listener) {
        super(context, listener);
    }

    /**
     * Same scheme as the other decode helpers, but with its own key and first-byte constant.
     * Encoded strings only decode correctly in the class that holds them.
     */
    public static String decode(String encoded, int seed) {
        try {
            int byteLength = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLength];

            for (int i = 0; i < byteLength; i++) {
                data[i] = (byte) (
                    "0123456789abcdef".indexOf(chars[i * 2]) << 4 |
                    "0123456789abcdef".indexOf(chars[i * 2 + 1])
                );
            }

            byte key = (byte)(seed ^ 0x5c);
            data[0] = (byte)(38 ^ data[0]);
            for (int i = 1; i < byteLength; i++) {
                data[i] = (byte)(data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getServiceInfo() {
        IRemoteService service = this.remoteService;
        if (service != null) {
            // Any Throwable from the call is reported as null, never thrown.
            try {
                return ((RemoteServiceProxy) service).fetchInfo();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final boolean isServiceReady() {
        IRemoteService service = this.remoteService;
        if (service != null) {
            // Any Throwable from the call is reported as false.
            try {
                return ((RemoteServiceProxy) service).checkReady();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(decode("4569672629727e25267b772a2a677278636425296e626f757e24387372617a6f63", 57));
        intent.setClassName(decode("45343a7b7b313535727b262a", 100), decode("45242a6b6b212525626b363a67753e3f2c37222e634b163a00051f1e3f2c37222e", 116));
        // Puts this app's package name on the binding intent.
        intent.putExtra(decode("45151b5a550e02595a070b5647080a0a155a47021510161511", 69), this.context.getPackageName());
        return intent;
    }

    @Override
    public final void onBinderConnected(IBinder binder) {
        IRemoteService service;
        // A null binder still stores null and still notifies the listener.
        if (binder == null) {
            int marker = ServiceConstants.marker;
            service = null;
        } else {
            // A binder in the same process returns its local interface. Otherwise calls go through
            // a RemoteServiceProxy.
            IInterface localInterface = binder.queryLocalInterface(ServiceConstants.decode("02171958570c005b591e10577825093336363c010a0c0f1c191d", 115));
            service = localInterface != null && localInterface instanceof IRemoteService ? (IRemoteService) localInterface
                    : new RemoteServiceProxy(binder);
        }
        this.remoteService = service;

        // The listener is notified before the follow-up start. A failure below cannot suppress
        // this notification.
        this.stateListener.onFinished(this);

        // Failure to start the service is swallowed and leaves the stored service in place.
        try {
            Intent intent = new Intent(decode("453c32737c272b70732e227f7f32272d3631706d372523366a6d2627342f3a36", 108));
            intent.setClassName(decode("451a1455551f1b1b5c550804", 74), decode("45494706064c48480f065b570a185352415a4f430e267b576f627a7352415a4f43", 25));
            intent.putExtra(decode("450a04454a111d4645181449581715150a45581d0a0f090a0e", 90), this.context.getPackageName());
            // From API 26, starting a service while in the background needs
            // startForegroundService.
            if (Build.VERSION.SDK_INT < 26) {
                this.context.startService(intent);
            } else {
                this.context.startForegroundService(intent);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final String getName() {
        return decode("6b3834", 122);
    }
}
