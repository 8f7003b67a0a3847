package com.telriren.android;

import android.telephony.TelephonyManager;

public final class PhoneSignalMonitor extends SubscriptionHolder {
    public final SimStateMonitor simStateMonitor;
    public final CallStateListener listener;

    public PhoneSignalMonitor(SimStateMonitor simStateMonitor, TelephonyManager telephonyManager, TaskState taskState, int i) {
        super(telephonyManager, i);
        this.simStateMonitor = simStateMonitor;
        this.listener = new CallStateListener(this, taskState);
    }

    @Override
    public final void stopListening() {
        // Passing 0 (LISTEN_NONE) unregisters the listener.
        this.telephonyManager.listen(this.listener, 0);
    }

    @Override
    public final void startListening() {
        // 32 is LISTEN_CALL_STATE. The listener gets call-state changes until stopListening runs.
        this.telephonyManager.listen(this.listener, 32);
    }
}
