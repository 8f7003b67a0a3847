package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class InstallTimeProvider extends InfoProvider {
    /**
     * Returned by getIds as the single id this provider serves.
     */
    public final int[] ids = {127};

    public InstallTimeProvider(Context context) {
        super(context);
    }

    // Decodes an obfuscated hex-encoded string constant.
    public static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | hi);
            }
            // The constants are specific to this class; strings encoded for another class's decode
            // will not round-trip here.
            byte mask = (byte) (key ^ 0x17);
            byte prev = (byte) (bytes[0] ^ 0x19);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final int[] getIds() {
        return this.ids;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        try {
            // The package info is fetched through ReflectionInvoker with a PackageInfoLoader; a
            // null result or any exception yields "".
            PackageInfo packageInfo = (PackageInfo) ReflectionInvoker.invoke(ReflectionInvoker.METHOD, decode("7e5d4e7b6e5d5755595d73785756", 72), new PackageInfoLoader(context));
            if (packageInfo != null) {
                long firstInstallTime = packageInfo.firstInstallTime;
                long lastUpdateTime = packageInfo.lastUpdateTime;
                // Both values are milliseconds since the epoch joined by a separator, e.g.
                // 1600000000000, separator, 1600000500000.
                return firstInstallTime + decode("3a", 97) + lastUpdateTime;
            }
        } catch (Exception e) {
        }
        return "";
    }

}
