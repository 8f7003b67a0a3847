/*
 * Reports the current screen-recording state by briefly registering a callback with the
 * WindowManager and returning the state given at registration. The service name passed to
 * getSystemService is unmasked by decode, using the same chained-XOR scheme as the other providers
 * but with fixed keys.
 */
package com.telriren.android;

import android.content.Context;
import android.view.WindowManager;

import cu.ConnectionCallback;

public abstract class ScreenRecordingDetector {

    public static int checkScreenRecording(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(ScreenRecordingDetector.decode());
        if (windowManager == null) {
            // -3 signals that the service lookup returned nothing. It is returned before any
            // callback is registered.
            return -3;
        }
        NoopIntegerConsumer noopIntegerConsumer = new NoopIntegerConsumer();
        int state;
        try {
            state = windowManager.addScreenRecordingCallback(new ConnectionCallback(1), noopIntegerConsumer);
        } finally {
            // Removing in finally keeps the listener from staying registered, even if the add call
            // throws.
            windowManager.removeScreenRecordingCallback(noopIntegerConsumer);
        }

        return state;
    }

    public static String decode() {
        try {
            char[] hex = "56766f626370".toCharArray();
            byte[] bytes = new byte[hex.length / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Character.digit accepts either case. An invalid digit yields -1 and corrupts the
                // byte instead of throwing.
                int high = Character.digit(hex[i * 2], 16);
                int low = Character.digit(hex[i * 2 + 1], 16);
                bytes[i] = (byte) ((high << 4) | low);
            }
            // Each byte is unmasked using the already decoded previous byte
            byte key = (byte) 104;
            byte previous = (byte) (bytes[0] ^ 0x21);
            bytes[0] = previous;
            for (int i = 1; i < bytes.length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
