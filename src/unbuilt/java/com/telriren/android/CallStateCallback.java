package com.telriren.android;

import android.telephony.TelephonyCallback;

/**
 * TelephonyCallback exists from API 31. Each call-state change goes to TaskDispatcher with the
 * holder's context.
 */
public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final ModernSubscriptionHolder holder;
    public final TaskState task;

    public CallStateCallback(ModernSubscriptionHolder holder, TaskState task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onCallStateChanged(int state) {
        ModernSubscriptionHolder h = this.holder;
        TaskDispatcher.dispatch(h.ctx, task, h, state);
    }
}
