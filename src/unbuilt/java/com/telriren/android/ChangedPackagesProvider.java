package com.telriren.android;

import android.content.Context;
import android.content.pm.ChangedPackages;
import android.os.Build;

import java.util.List;

/**
 * Returns the most recent 10 changed packages (Android 8.0+).
 */
public final class ChangedPackagesProvider extends InfoProvider implements TokenProvider {

    public ChangedPackagesProvider(Context ctx) {
        super(ctx);
    }


    /**
     * Decodes a fixed token with built-in constants on every call. Any failure gives "".
     */
    public static String decodeToken() {
        try {
            String input = "77676a";
            int len = input.length();
            if (len == 0) return "";

            int byteLen = len / 2;
            String hexChars = "0123456789abcdef";
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = hexChars.indexOf(chars[i * 2]);
                int lo = hexChars.indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }

            byte prevCipher = (byte) 116;
            byte prevPlain = (byte) (bytes[0] ^ 0x14);
            bytes[0] = prevPlain;

            for (int i = 1; i < byteLen; i++) {
                prevPlain = (byte) (prevPlain ^ bytes[i] ^ prevCipher);
                bytes[i] = prevPlain;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getToken() {
        return decodeToken();
    }

    @Override
    public final Object get() {
        String out = "";
        // Below API 26, or with a null context, the result stays "".
        if (context != null && Build.VERSION.SDK_INT >= 26) {
            try {
                ChangedPackages changed =
                        context.getPackageManager().getChangedPackages(0);
                if (changed != null) {
                    List names = changed.getPackageNames();
                    if (names != null && !names.isEmpty()) {
                        int max = names.size();
                        // Keeps only the last ten names. With 25 names, indices 15 to 24 are
                        // joined.
                        int start = Math.max(0, max - 10);
                        StringBuilder sb = new StringBuilder();
                        for (int i = start; i < max; ++i) {
                            Object name = names.get(i);
                            // Null and empty names are skipped without adding a separator, so the
                            // output never has a leading ';' or ";;".
                            if (name != null) {
                                String str = (String) name;
                                if (str.length() != 0) {
                                    if (sb.length() > 0) sb.append(';');
                                    sb.append(str);
                                }
                            }
                        }
                        out = sb.toString();
                    }
                }
            } catch (Throwable t) {
                // silently ignore
            }
        }
        // Any exception leaves the result as "".
        return out;
    }
}
