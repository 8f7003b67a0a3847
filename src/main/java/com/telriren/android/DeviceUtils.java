/*
 * Reports whether an input device is external by delegating to InputDevice.isExternal.
 */
package com.telriren.android;

import android.view.InputDevice;

/**
 * 设备工具类
 */
public abstract class DeviceUtils {
    public static boolean isExternalDevice(InputDevice device) {
        return device.isExternal();
    }
}
