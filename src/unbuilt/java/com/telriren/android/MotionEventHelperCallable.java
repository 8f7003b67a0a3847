/*
 * Lets a single TouchEventTracker analysis of a MotionEvent run as a Callable. The event and an
 * int argument are captured at construction, and kind selects which tracker method receives them
 * when call runs. The tracker's return value is passed back unchanged as the Callable result.
 */
package com.telriren.android;

import android.view.MotionEvent;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MotionEventHelperCallable implements Callable {
    public final int kind;

    public final MotionEvent event;

    /**
     * Passed to every tracker method as its index parameter; no range check is made here, so
     * whether it is valid for the event's pointers or history rests with TouchEventTracker.
     */
    public final int argument;

    @Override
    public final Object call() {
        // Kinds 0 to 7 map to touch, move, down, up, cancel, pointer, history and button; any
        // other value reaches trackScroll.
        switch (kind) {
            case 0: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackTouch(event, index);
            }
            case 1: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackMove(event, index);
            }
            case 2: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackDown(event, index);
            }
            case 3: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackUp(event, index);
            }
            case 4: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackCancel(event, index);
            }
            case 5: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackPointer(event, index);
            }
            case 6: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackHistory(event, index);
            }
            case 7: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackButton(event, index);
            }
            default: {
                MotionEvent event = this.event;
                int index = this.argument;
                return TouchEventTracker.trackScroll(event, index);
            }
        }
    }

    /**
     * The order is argument, kind, event; swapping the two ints still compiles but runs the wrong
     * tracker.
     */
    public MotionEventHelperCallable(int argument, int id, MotionEvent event) {
        this.kind = id;
        this.event = event;
        this.argument = argument;
    }
}
