package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Subclasses supply the Intent and handle the binder. connect does the binding.
 */
public abstract class RemoteBindingBase extends BaseWorker {
    public ThreadPoolExecutor executor = null;

    public RemoteBindingBase(Context context, ServiceStateListener listener) {
        super(context, listener);
    }

    /**
     * Uses the fixed key 35 and first-byte constant 8. Returns "" on any failure.
     */
    public static String decode() {
        try {
            String encoded = "7c2524252408113d26";
            int byteLength = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLength];

            for (int i = 0; i < byteLength; i++) {
                data[i] = (byte) (
                    "0123456789abcdef".indexOf(chars[i * 2]) << 4 |
                    "0123456789abcdef".indexOf(chars[i * 2 + 1])
                );
            }

            byte key = (byte) 35;
            data[0] = (byte)(8 ^ data[0]);
            for (int i = 1; i < byteLength; i++) {
                data[i] = (byte)(data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public abstract Intent createIntent();

    public abstract void onBinderConnected(IBinder binder);

    @Override
    public final void connect(ThreadPoolExecutor executor) {
        this.executor = executor;

        // Exceptions from createIntent or bindService are swallowed, and the listener is not
        // notified.
        try {
            Intent intent = this.createIntent();
            ServiceConnectionCallback connection = new ServiceConnectionCallback(this);
            // Flag 1 is Context.BIND_AUTO_CREATE.
            boolean bound = this.context.bindService(intent, connection, 1);
            // When the system refuses the binding, the listener is told at once instead of through
            // onBinderConnected.
            if (!bound) {
                ServiceStateListener listener = this.stateListener;
                if (listener != null) {
                    listener.onFinished(this);
                }
            }
        } catch (Throwable e) {
        }

    }
}
