package com.telriren.android;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.SubscriptionManager.OnSubscriptionsChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SubscriptionHelper {

    /**
     * Any exception from the manager reaches the caller.
     */
    public static void removeListener(SubscriptionManager subscriptionManager, OnSubscriptionsChangedListener callback) {
        subscriptionManager.removeOnSubscriptionsChangedListener(callback);
    }

    /**
     * Makes the same single call as removeListener.
     */
    public static void removeListenerQuietly(SubscriptionManager subscriptionManager, OnSubscriptionsChangedListener callback) {
        subscriptionManager.removeOnSubscriptionsChangedListener(callback);
    }

    // Decodes a hex string XOR-chained with a key derived from passwd
    public static String decode(String source, int passwd) {
        try {
            int size = source.length();
            int length = size / 2;
            char[] charArray = source.toCharArray();
            byte[] data = new byte[length];
            int i = 0;
            while (i < length) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1])));
                i++;
            }
            // This is the same chained XOR scheme as the other decode methods, with its own two
            // constants.
            byte checksum = (byte) (passwd ^ 0x73);
            data[0] = (byte) (57 ^ data[0]);
            for (int i2 = 1; i2 < length; i2++) {
                data[i2] = (byte) (checksum ^ data[i2] ^ data[i2 - 1]);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when the service is unavailable, and an empty list when the manager gives no
     * info list. Otherwise it returns the subscription ids of the non-null entries, boxed as
     * Integer. A SecurityException from the manager is not caught here.
     */
    public static List getSubscriptionIds(Context context) {
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(decode("4d4f57574b46595f49787258494f4e4f45475a43585f6f7248495a415458", 45));
        if (sm == null) {
            return null;
        }
        List<SubscriptionInfo> list = sm.getActiveSubscriptionInfoList();
        if (list == null) {
            return Collections.EMPTY_LIST;
        }

        // Sized for every entry, although null entries are skipped.
        List result = new ArrayList<>(list.size());
        for (SubscriptionInfo si : list) {
            if (si != null) {
                result.add(si.getSubscriptionId());
            }
        }
        return result;
    }

    /**
     * Returns null when there is no manager or when registration throws. In the throwing case a
     * mode-1 SubscriptionRunnable is posted to SimStateMonitor instead. On success the caller
     * receives a mode-0 runnable.
     */
    public static Runnable addListener(Context context, Runnable callback) {
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(decode("4d4d555549445b5d4b7a705a4b4d4c4d474558415a5d6d704a4b5843565a", 47));
        if (sm == null) {
            return null;
        }
        // The same wrapper is passed to the manager and to the returned runnable.
        SubscriptionCallback listener = new SubscriptionCallback(callback);
        try {
            sm.addOnSubscriptionsChangedListener(listener);
        } catch (Throwable th) {
            SimStateMonitor.post(new SubscriptionRunnable(sm, listener, 1));
            return null;
        }
        return new SubscriptionRunnable(sm, listener, 0);
    }

}
