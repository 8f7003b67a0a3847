package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Reports, under id 207, whether this app's ApplicationInfo has flag bit 0x1 set. Any failure in
 * the lookup gives false.
 */
public final class DebuggableCheck extends AbstractDataProvider {

    public final int[] ids = {207};



    public DebuggableCheck(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    /**
     * Reads the hex literal as bytes, two digits per byte, then undoes a chain: the first byte is
     * XORed with 0x79, and each later byte with the previous decoded byte and 0x14. Any exception
     * gives "".
     */
    public static String decodeKey() {
        try {
            String s = "1e16053025161c1e121638331c1d";
            byte[] bytes = new byte[s.length() / 2];
            char[] chars = s.toCharArray();
            for (int k = 0, n = 0; n < bytes.length; n++, k += 2) {
                bytes[n] = (byte) (("0123456789abcdef".indexOf(chars[k]) << 4) | "0123456789abcdef".indexOf(chars[k + 1]));
            }
            byte keyByte = (byte) 0x14;
            bytes[0] ^= (byte) 0x79;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ keyByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }


    @Override
    public final Object get() {
        Context context = this.context;
        PackageInfo packageInfo = null;

        try {
            String key = decodeKey();
            PackageInfoProvider3 provider = new PackageInfoProvider3(context);
            // The lookup result is cast to PackageInfo. Any other type throws here and ends in the
            // catch, which gives false.
            packageInfo = (PackageInfo) SettingsIdHelper.lookup(SettingsIdHelper.ids, key, provider);
        } catch (Throwable e) {
            ExceptionLogger.log(e).toString();
            packageInfo = null;
        }
        boolean isDebug = false;
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                isDebug = (applicationInfo.flags & 0x00000001) == 1 || (applicationInfo.flags & 0x00000080) == 1;
            }
        }
        return isDebug;
    }
}
