package com.telriren.android;

import android.telephony.TelephonyManager;

/**
 * state is -1 until a subclass updates it. slot is fixed for the holder's lifetime.
 */
public abstract class SubscriptionHolder {
    public final TelephonyManager manager;
    public int state = -1;
    public final int slot;
    public SubscriptionHolder(TelephonyManager tm, int slot) {
        manager = tm;
        this.slot = slot;
    }

    public abstract void onUpdate();

    public abstract void onSlotChanged();
}
