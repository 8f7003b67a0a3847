package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;

import com.telriren.android.sdk.api.DeviceInfoProvider;

/*
 通过 ScannerPolicy 持有的服务读取 SDK 设备信息。
*/
public class SdkBridge {

    /*
     读取设备信息，不可用或失败时返回空串。
    */
    public static String getInfo(Context context, ActivityManager am) {
        String info = null;
        // A missing policy or service skips the call and yields "".
        ScannerPolicy policy = (ScannerPolicy) ServiceLocator.get(ScannerPolicy.class);
        if (policy != null && policy.service != null) {
            if (policy.isEnabledNormally(ScannerPolicy.decode("6e0a", 3))) {
                try {
                    DeviceInfoProvider provider = (DeviceInfoProvider)policy.service;
                    info = provider.readInfo(context, am);
                } catch (Throwable ignore) {
                    // ignore, fallback to ""
                }
            }
        }

        // A null from readInfo is also mapped to "", so callers never receive null.
        if (info == null) {
            return "";
        }
        return info;
    }

    /*
     校验传入的值，不可用或失败时返回 false。
    */
    public static boolean check(Context context, String val) {
        ScannerPolicy policy;

        // Lookup and gate failures return false before the service is cast.
        try {
            policy = (ScannerPolicy) ServiceLocator.get(ScannerPolicy.class);
            if (policy == null || policy.service == null) {
                return false;
            }
            if (!policy.isEnabledNormally(ScannerPolicy.decode("6e3b", '0'))) {
                return false;
            }
        } catch (Exception ignore) {
            return false;
        }

        try {
            DeviceInfoProvider provider = (DeviceInfoProvider)policy.service;
            // If the service is not a DeviceInfoProvider, the cast throws and the result is false.
            return provider.checkKey(context, val);
        } catch (Throwable ignore) {
            // ignore, fallback to default
        }
        return false;
    }
}
