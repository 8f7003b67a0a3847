/*
 * Wraps one MotionEvent read in a Callable so it can be handed to an executor or future; the kind
 * chosen at construction selects which value call returns, boxed as an Object.
 */
package com.telriren.android;

import android.view.MotionEvent;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MotionEventQueryCallable implements Callable {
    public final int kind;

    public final MotionEvent event;

    @Override
    public final Object call() {
        // Kind 0 gives event time, 1 down time, 2 button state, 3 meta state and 4 edge flags; any
        // other value, negatives included, falls through to pointer count.
        switch (kind) {
            case 0: {
                MotionEvent event = this.event;
                return event.getEventTime();
            }
            case 1: {
                MotionEvent event = this.event;
                return event.getDownTime();
            }
            case 2: {
                MotionEvent event = this.event;
                return event.getButtonState();
            }
            case 3: {
                MotionEvent event = this.event;
                return event.getMetaState();
            }
            case 4: {
                MotionEvent event = this.event;
                return event.getEdgeFlags();
            }
            default: {
                MotionEvent event = this.event;
                return event.getPointerCount();
            }
        }
    }

    public MotionEventQueryCallable(MotionEvent event, int id) {
        this.kind = id;
        this.event = event;
    }
}
