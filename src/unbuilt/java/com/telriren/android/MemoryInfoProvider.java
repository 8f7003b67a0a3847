/*
 * Supplies the device's total and available memory, packed by HashEncoder, under the two keys 75
 * and 76 returned by getKeys. get asks the ActivityManager for MemoryInfo and takes total memory
 * from it on SDK 16 or newer; older systems instead look up one entry through FileContentWriter
 * and parse it.
 */
package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MemoryInfoProvider extends AbstractDataProvider {
    public final ActivityManager activityManager;
    public final int[] keys;

    public MemoryInfoProvider(Context context, ActivityManager activityManager) {
        super(context);
        int[] ids = {75, 76};
        this.keys = ids;
        this.activityManager = activityManager;
    }

    public static String decode(String str, int salt) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (
                        ("0123456789abcdef".indexOf(chars[index]) << 4)
                                | "0123456789abcdef".indexOf(chars[index + 1])
                );
            }

            int key = salt ^ 0x1e;
            bytes[0] = (byte) (bytes[0] ^ 0x48);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override
    public final int[] getKeys() {
        return this.keys;
    }

    @Override
    public final Object get() {
        ActivityManager activityManager = this.activityManager;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;
        long totalMem = 0;
        // MemoryInfo.totalMem exists only from API 16, hence the lookup for older releases.
        if (SdkVersion.isAtLeast(16)) {
            totalMem = memoryInfo.totalMem;
        } else {
            ArrayList arrayList = new ArrayList();
            arrayList.add(decode("050f2f1e1c3c322a", 57));
            HashMap values = FileContentWriter.execute(decode("6778253a2b6b652f2f23202f2e", 57), arrayList, decode("72", 9));
            // An empty result leaves totalMem at 0, while a missing or empty entry gives -1.
            if (!values.isEmpty()) {
                String str = (String) values.get(decode("056949787a5a544c", 95));
                // After the pattern is stripped the digits are taken as kilobytes, so 2048 becomes
                // 2097152 bytes; text that still holds non-digits makes parseLong throw, which get
                // does not catch.
                totalMem = TextUtils.isEmpty(str) ? -1L : Long.parseLong(str.replaceAll(decode("141e69", 24), "")) * 1024;
            }
        }
        // Total comes first and available second in the encoded value.
        return HashEncoder.encode(Long.valueOf(totalMem), Long.valueOf(availMem));
    }
}
