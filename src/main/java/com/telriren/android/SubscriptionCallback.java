/*
 * Adapts a Runnable to subscription-change events, running the wrapped callback on every
 * onSubscriptionsChanged call.
 */
package com.telriren.android;

import android.telephony.SubscriptionManager;

public final class SubscriptionCallback extends SubscriptionManager.OnSubscriptionsChangedListener {
    public final Runnable callback;

    public SubscriptionCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onSubscriptionsChanged() {
        this.callback.run();
    }
}
