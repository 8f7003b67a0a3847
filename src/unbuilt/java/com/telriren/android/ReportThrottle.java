package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public abstract class ReportThrottle {
    public static String lastKey;

    public static long lastTime;
    public static ConfigKeys configKeys = ConfigKeys.INITIAL;

    public static String decode(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int off = i * 2;
                int high = "0123456789abcdef".indexOf(chars[off]);
                int low = "0123456789abcdef".indexOf(chars[off + 1]);
                data[i] = (byte) ((high << 4) | low);
            }
            byte key = (byte) (seed ^ 0x3c);
            byte last = (byte) (data[0] ^ 0x48);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }
            return new String(data, "UTF-8");
        } catch (Exception ignore) {
        }
        return "";
    }

    // Allows a report when the key changed, the stored state differs, or two hours have passed.
    public static boolean shouldReport(String key, ConfigKeys keys) {
        // The test and the update of all three fields share one lock, so concurrent callers cannot
        // both pass for the same key.
        synchronized (ReportThrottle.class) {
            if (TextUtils.isEmpty(key)) {
                return false;
            }
            // configKeys starts as INITIAL, so the first non-empty key always passes. 7200000 ms
            // is two hours.
            if (!key.equals(lastKey)
                    || configKeys != ConfigKeys.REPORT
                    || System.currentTimeMillis() - lastTime >= 7200000L) {
                lastKey = key;
                lastTime = System.currentTimeMillis();
                // Storing a value other than REPORT makes the next call pass regardless of key or
                // time.
                configKeys = keys;
                return true;
            }
        }
        return false;
    }

    public static void report(Context context, String reportKey) {
        // The throttle state is already updated here, even if the save below fails.
        boolean shouldReport = shouldReport(reportKey, ConfigKeys.REPORT);
        if (shouldReport) {
            synchronized (ReportThrottle.class) {
                if (!TextUtils.isEmpty(reportKey)) {
                    // Locale.US keeps the formatted key and timestamp independent of the device
                    // locale.
                    String value = String.format(Locale.US,
                            decode(
                                    "6d2524737225", 79),
                            reportKey, System.currentTimeMillis());
                    PrefsStore.save(
                            context,
                            decode(
                                    "3c11484d101a",
                                    61),
                            value);
                    return;
                }
                return;
            }
        }
    }
}
