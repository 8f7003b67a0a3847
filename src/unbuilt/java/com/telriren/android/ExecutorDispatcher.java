/*
 * Executor that routes each command by kind to one of three targets, so callers can take an
 * Executor while the work lands on a Handler or a ModernSubscriptionHolder.
 */
package com.telriren.android;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final Object target;

    public final int kind;

    @Override
    public final void execute(Runnable command) {
        // The target must match the kind: kinds 0 and 1 cast it to Handler and any other value
        // casts it to ModernSubscriptionHolder, otherwise a ClassCastException is thrown here.
        switch (kind) {
            case 0: {
                Handler handler = (Handler) target;
                SimListenerRegistrar.dispatch(handler, command);
                return;
            }
            case 1: {
                Handler handler = (Handler) target;
                handler.post(command);
                return;
            }
            default: {
                ModernSubscriptionHolder executor = (ModernSubscriptionHolder) target;
                executor.submit(command);
            }
        }
    }

    public ExecutorDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
