/*
 * Turns a hex string into text by undoing a chained XOR, and reads the app's debuggable flag.
 * decrypt first packs each pair of hex digits into one byte, then fixes the first byte with a
 * constant and every later byte with the previous decoded byte and a mask taken from the key.
 * isDebuggable depends on AppContextHolder having a context.
 */
package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class StringCipher {

    private static final String HEX_DIGITS = "0123456789abcdef";

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decrypt(String hex, int key) {
        try {
            // An odd-length string drops its last digit; an empty one makes data[0] throw, so the
            // catch returns "".
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                // Only lowercase digits are found; any other character gives -1 and yields a wrong
                // byte rather than an error.
                data[i] = (byte) ((HEX_DIGITS.indexOf(hexChars[i * 2]) << 4) | HEX_DIGITS.indexOf(hexChars[i * 2 + 1]));
            }
            // With key 0x3f the mask is 0, so each byte becomes just the previous decoded byte XOR
            // its own input.
            byte k = (byte) (key ^ 0x3f);
            data[0] = (byte) (data[0] ^ 0x13);
            byte p = data[0];
            for (int i = 1; i < length; i++) {
                byte c = data[i];
                data[i] = (byte) (p ^ c ^ k);
                p = data[i];
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable() {
        Context ctx = AppContextHolder.getContext();
        if (ctx == null) {
            return false;
        }
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        if (appInfo == null) {
            return false;
        }
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE.
        return (appInfo.flags & 2) != 0;
    }
}
