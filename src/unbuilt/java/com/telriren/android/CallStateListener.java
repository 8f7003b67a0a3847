/*
 * Forwards each telephony call-state change to SimStateMonitor.onStateChanged, together with the
 * subscription holder, its info field and the TaskState given at construction.
 */
package com.telriren.android;

import android.telephony.PhoneStateListener;

public final class CallStateListener extends PhoneStateListener {
       public final LegacySubscriptionHolder subscription;
       public final TaskState state;

       public CallStateListener(LegacySubscriptionHolder subscription, TaskState state) {
           super();
           this.subscription = subscription;
           this.state = state;
       }

       @Override
       public final void onCallStateChanged(int state, String incomingNumber) {
            // The parameter state shadows the field, so this.state is the TaskState and bare state
            // is the new call state; incomingNumber is not passed on.
            SimStateMonitor.onStateChanged(subscription.info, this.state, subscription, state);
       }
}
