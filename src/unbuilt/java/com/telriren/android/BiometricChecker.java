/*
 * Reports the device's biometric state as an Integer: 1 when the platform manager says
 * authentication can succeed, 0 when no credential is enrolled or the first required feature is
 * missing, and -1 for every other outcome. get() needs a context and API 29, then checks three
 * package-manager features and a permission, and only after that asks BiometricManager. Every
 * string it passes to the system is built at run time by decode().
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

public final class BiometricChecker extends AbstractDataProvider implements TokenProvider {
    @Override
    public final String getName() {
        // The name is decoded again on every call rather than kept in a field.
        return decode("6c6673", 36);
    }
    public BiometricChecker(Context context) {
        super(context);
    }


    @Override
    public final Object get() {
        int i = -1; // 默认：不支持或无法检测
        Context context = this.context;
        // Without a context, or below API 29, no system service is touched and -1 is returned.
        if (context != null && Build.VERSION.SDK_INT >= 29) {
            // Any throwable, including a failed cast of the service object, lands in the catch
            // below and becomes -1.
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    boolean hasRequiredFeature = pm.hasSystemFeature(decode("6b7c79656e757e39357a606560656064383f7875717b62756879632e3b747175", 50));
                    boolean hasExcludedFeature = pm.hasSystemFeature(decode("6b72776b607b70373b746e6b6e6b6e6a3635727a747f6a7f7f667a67", 60));
                    boolean hasOtherExcludedFeature = pm.hasSystemFeature(decode("6b44415d564d46010d42585d585d585c0007404d49435a4d50415b160c505051", 10));
                    // Availability is only queried when the first feature is present and both
                    // others are absent. The first feature with either other one gives -1, and a
                    // missing first feature gives 0 whatever the others report.
                    if (hasRequiredFeature && !hasExcludedFeature && !hasOtherExcludedFeature) {
                        if (!PermissionUtils.hasPermission(context, decode("6b67627e756e6522367d7f776c7268726e6928136e7e7275636e6a60796e7362", 41))) {
                            i = -1;
                        } else {
                            Object bmObj = context.getSystemService(decode("682d20242e37203d2c", 103));
                            BiometricManager bm = (BiometricManager) bmObj;
                            if (bm != null) {
                                // API 30 and above use the authenticator-mask overload with 255,
                                // while API 29 uses the no-argument call. Any other status, for
                                // example 12, falls through to -1.
                                int status = Build.VERSION.SDK_INT >= 30 ?
                                    bm.canAuthenticate(255) : bm.canAuthenticate();
                                if (status == 0) {
                                    i = 1; // BIOMETRIC_SUCCESS → available
                                } else if (status == 11) {
                                    i = 0; // BIOMETRIC_ERROR_NONE_ENROLLED → not_enrolled
                                } else {
                                    i = -1; // 其他错误 → unknown
                                }
                            }
                        }
                    } else if (hasRequiredFeature) {
                        i = -1; // → unknown
                    } else {
                        i = 0; // → absent
                    }
                }
            } catch (Throwable t) {
                i = -1; // 异常 → unknown
            }
        }
        return i;
    }

    /**
     * Turns a hex string into bytes, then undoes a chained XOR: the first byte is XORed with 10,
     * and each later byte with the previous decoded byte and the key. An odd trailing character is
     * ignored, and an empty input throws on bytes[0], so it returns an empty string.
     */
    public static String decode(String enc, int seed) {
        try {
            int len = enc.length() / 2;
            char[] encArr = enc.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(encArr[i * 2]) << 4) | "0123456789abcdef".indexOf(encArr[(i * 2) + 1]));
            }
            // For example, seed 36 gives key 36 ^ 65 = 101, and seed 50 gives 50 ^ 65 = 115.
            byte key = (byte) (seed ^ 65);
            byte prev = (byte) (bytes[0] ^ 10);
            bytes[0] = prev;
            // Each byte is chained with the previous decoded byte and the fixed key
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

}
