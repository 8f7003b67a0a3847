/*
 * Packages a SubscriptionHelper register or unregister call for a SubscriptionManager and listener
 * as a Runnable, so it can run on another thread or executor.
 */
package com.telriren.android;

import android.telephony.SubscriptionManager;

public final class SubscriptionRunnable implements Runnable {
    public final int kind;

    public final SubscriptionManager manager;

    public final SubscriptionChangeListener callback;

    @Override
    public final void run() {
        // Only kind 0 registers; any other kind unregisters, so paired instances should share the
        // same manager and callback objects.
        switch (kind) {
            case 0: {
                SubscriptionManager manager = this.manager;
                SubscriptionChangeListener callback = this.callback;
                SubscriptionHelper.register(manager, callback);
                return;
            }
            default: {
                SubscriptionManager manager = this.manager;
                SubscriptionChangeListener callback = this.callback;
                SubscriptionHelper.unregister(manager, callback);
                return;
            }
        }
    }

    public SubscriptionRunnable(SubscriptionManager manager, SubscriptionChangeListener callback, int id) {
        this.kind = id;
        this.manager = manager;
        this.callback = callback;
    }
}
