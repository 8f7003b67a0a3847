/*
 * Reads a fixed set of android.os.Build fields and passes them to HashEncoder.encode in one call,
 * and exposes a fixed list of eleven ids through getIds; eleven values are passed as well.
 */
package com.telriren.android;

import android.os.Build;

/** Collects Build.* device properties. */
public final class DeviceBuildInfoProvider implements InfoSource
{
    /**
     * getIds returns this array itself, so a caller that changes it changes it for every later
     * call.
     */
    public final int[] ids = new int[] {
            4,
            5,
            6,
            7,
            8,
            10,
            11,
            12,
            13,
            14,
            110
    };

    @Override
    public int[] getIds()
    {
        return ids;
    }

    @Override
    public Object get()
    {
        // Model, brand and hardware are cut to their first 30 characters; null values and the
        // other fields are passed unchanged.
        return HashEncoder.encode(
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            (Build.MODEL != null && Build.MODEL.length() > 30) ? Build.MODEL.substring(0, 30) : Build.MODEL,
            Build.PRODUCT,
            (Build.BRAND != null && Build.BRAND.length() > 30) ? Build.BRAND.substring(0, 30) : Build.BRAND,
            Build.DISPLAY,
            Build.HOST,
            Build.DEVICE,
            (Build.HARDWARE != null && Build.HARDWARE.length() > 30) ? Build.HARDWARE.substring(0, 30) : Build.HARDWARE,
            Build.TAGS,
            Build.FINGERPRINT);
    }
}
