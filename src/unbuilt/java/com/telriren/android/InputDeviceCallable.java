/*
 * Wraps one InputDevice read in a Callable, so the value can be gathered through an executor or
 * future; kind, fixed at construction, picks the property, and call returns it boxed.
 */
package com.telriren.android;

import android.view.InputDevice;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InputDeviceCallable implements Callable {
    public final int kind;

    public final InputDevice device;

    @Override
    public final Object call() {
        // Kinds 0 to 7 read the device directly: id, name, descriptor, vendor id, product id,
        // sources bitmask, keyboard type and controller number.
        switch (kind) {
            case 0: {
                InputDevice device = this.device;
                return device.getId();
            }
            case 1: {
                InputDevice device = this.device;
                return device.getName();
            }
            case 2: {
                InputDevice device = this.device;
                return device.getDescriptor();
            }
            case 3: {
                InputDevice device = this.device;
                return device.getVendorId();
            }
            case 4: {
                InputDevice device = this.device;
                return device.getProductId();
            }
            case 5: {
                InputDevice device = this.device;
                return device.getSources();
            }
            case 6: {
                InputDevice device = this.device;
                return device.getKeyboardType();
            }
            case 7: {
                InputDevice device = this.device;
                return device.getControllerNumber();
            }
            case 8: {
                InputDevice device = this.device;
                // Kind 8 and the default branch delegate to TouchEventTracker, so their results
                // depend on that class rather than on the InputDevice API.
                return TouchEventTracker.deviceLabel(device);
            }
            default: {
                InputDevice device = this.device;
                return TouchEventTracker.deviceType(device);
            }
        }
    }

    /**
     * The arguments are device then kind, unlike MotionEventHelperCallable, which takes argument,
     * kind, event.
     */
    public InputDeviceCallable(InputDevice device, int id) {
        this.kind = id;
        this.device = device;
    }
}
