package com.telriren.android;

import android.telephony.TelephonyManager;

/**
 * Watches call state for one subscription, delivering callback work on the monitor's handler.
 */
public final class ModernSubscriptionHolder extends TelephonyWatcher {

    public final SimStateMonitor monitor;
    public final CallStateCallback callback;

    public ModernSubscriptionHolder(
            SimStateMonitor monitor, TelephonyManager manager,
            TaskState taskState, int subId

    ) {
        super(manager, subId);
        this.monitor = monitor;
        callback = new CallStateCallback(this, taskState);
    }

    /**
     * Registration happens before the initial read. A throwing query also leaves the stored state
     * at -1.
     */
    @Override
    public final void register() {
        // Register callback.
        telephonyManager.registerTelephonyCallback(new ExecutorDispatcher(2, this), callback);

        // Fetch initial value; anything outside 0..2 is stored as -1.
        int state = -1;
        try {
            int callStateForSubscription = telephonyManager.getCallStateForSubscription();
            if (callStateForSubscription >= 0 && callStateForSubscription <= 2) {
                state = callStateForSubscription;
            }
        } catch (Throwable e) {
        }
        callState = state;
    }

    @Override
    public final void unregister() {
        // Must pass the same callback instance that register used.
        telephonyManager.unregisterTelephonyCallback(callback);
    }

    public final void post(Runnable runnable) {
        monitor.handler.post(runnable);
    }
}
