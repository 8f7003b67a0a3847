package com.telriren.android;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reports the package name, a separator and the version name under id 48.
 */
public final class AppVersionProvider extends AbstractDataProvider {

    public final int[] ids = {48};

    public AppVersionProvider(Context context) {
        super(context);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    /**
     * Any exception yields null. With no package info the version part is empty. A null
     * versionName is appended as "null".
     */
    @Override
    public final Object get() {
        final Context context = this.context;
        try {
            final String packageName = context.getPackageName();
            final String decoded = decrypt("195a497c695a50525e5a747f5051", 9);
            final PackageInfo packageInfo = (PackageInfo) SettingsIdHelper.invoke(
                    SettingsIdHelper.GET_METHOD,
                    decoded,
                    new PackageInfoCallable(context, packageName)
            );
            String versionName = "";
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
            return packageName + decrypt("5417", 74) + versionName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Hex pairs become bytes, a trailing odd character is ignored, and failure returns "". The
     * first byte is XORed with 0x7e, each later byte with the previous result and param ^ 0x51.
     */
    public static String decrypt(String str, int param) {
        String decrypt = "";
        try {
            final String key = "0123456789abcdef";
            final int length = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bs = new byte[length];
            for (int i = 0; i < length; i++) {
                bs[i] = (byte) (key.indexOf(chars[i * 2]) << 4 | key.indexOf(chars[i * 2 + 1]));
            }
            byte p = (byte) (param ^ 0x51);
            bs[0] = (byte) (0x7e ^ bs[0]);
            for (int i = 1; i < length; i++) {
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ p);
            }
            decrypt = new String(bs, "UTF-8");
        } catch (Exception e) {
        }
        return decrypt;
    }
}
