package com.telriren.android;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class SimListenerRegistrar {

    public static void removeModeListener(AudioManager manager,
            AudioManager.OnModeChangedListener onModeChangedListener) {
        manager.removeOnModeChangedListener(onModeChangedListener);
    }

    /**
     * Turns pairs of hex digits into bytes, undoes a chained XOR and reads the bytes as UTF-8. An
     * odd trailing character is ignored, and any exception returns an empty string.
     */
    public static String decode(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] data = new byte[length];
            String hex = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                // Only lowercase hex digits are found. Any other character gives -1 here, which
                // sets every bit of that byte.
                int high = hex.indexOf(hexChars[i * 2]) << 4;
                int low = hex.indexOf(hexChars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte xKey = (byte) (key ^ 0x25);
            byte prev = (byte) (data[0] ^ 0x28);
            data[0] = prev;
            for (int i = 1; i < length; i++) {
                // Each byte depends on the byte decoded before it, so the loop must run in order.
                // With key 0x25 the mask is 0, so input bytes 0x28 0x41 become 0x00 then 0x41.
                prev = (byte) ((prev ^ data[i]) ^ xKey);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Combined call state of the subscriptions; 0 if the system feature is missing, -1 on failure. */
    public static int getCallState(Context context) {
        try {
            // If the feature is absent, the result is 0 and telephony is never touched.
            if (!context.getPackageManager()
                    .hasSystemFeature(decode("495c59454e555e19155a4045404540441809425a5a464b545244", 118))) {
                return 0;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decode("585c43454f", 97));
            if (telephonyManager == null) {
                return -1;
            }
            List subscriptionIds = SubscriptionHelper.getSubscriptionIds(context);
            // Without subscription ids only the default manager is asked. This is the only path
            // that passes false to combineCallStates.
            if (subscriptionIds == null) {
                int callState;
                try {
                    callState = telephonyManager.getCallStateForSubscription();
                    // Only 0, 1 and 2 (idle, ringing and off-hook) are kept. Any other value, or a
                    // throw, counts as -1.
                    if (callState < 0 || callState > 2) {
                        callState = -1;
                    }
                } catch (Throwable th) {
                    callState = -1;
                }
                return TaskDispatcher.combineCallStates(Collections.singletonList(Integer.valueOf(callState)), false);
            }
            ArrayList<Integer> states = new ArrayList<>(subscriptionIds.size());
            for (Integer subscriptionId : (List<Integer>) subscriptionIds) {
                // Each id gets its own manager. An empty id list hands an empty list to
                // combineCallStates.
                TelephonyManager subscriptionManager = telephonyManager.createForSubscriptionId(subscriptionId);
                int callState;
                try {
                    callState = subscriptionManager.getCallStateForSubscription();
                    if (callState < 0 || callState > 2) {
                        callState = -1;
                    }
                } catch (Throwable th) {
                    callState = -1;
                }
                states.add(Integer.valueOf(callState));
            }
            return TaskDispatcher.combineCallStates(states, true);
        } catch (Throwable th) {
            return -1;
        }
    }

    /** Registers a mode listener; returns the runnable that unregisters it, or null if registering failed. */
    public static Runnable registerModeListener(AudioManager manager, Handler handler,
            StepListener stepListener) {
        // A null stepListener throws here, before anything is registered.
        AudioModeListener listener = new AudioModeListener(Objects.requireNonNull(stepListener));
        try {
            manager.addOnModeChangedListener(new ExecutorDispatcher(0, handler), listener);
        } catch (Throwable th) {
            TaskDispatcher.execute(new AudioRunnable(manager, listener, 1));
            return null;
        }
        return new AudioRunnable(manager, listener, 0);
    }

    public static void postRunnable(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void unregisterModeListener(AudioManager manager,
            AudioManager.OnModeChangedListener onModeChangedListener) {
        manager.removeOnModeChangedListener(onModeChangedListener);
    }

}
