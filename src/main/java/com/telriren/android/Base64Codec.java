package com.telriren.android;

import android.util.Base64;

public abstract class Base64Codec {

    /**
     * Returns "" on failure. Flag 0 is Base64.DEFAULT, so long output contains line breaks.
     */
    public static String encodeBase64(String s) {
        String encodeBase64 = "";
        try {
            encodeBase64 = new String(Base64.encode(s.getBytes(decrypt("1d36255c22", 15)), 0), decrypt("1d382b522c", 1));
        } catch (Throwable th) {
        }
        return encodeBase64;
    }

    /**
     * Malformed input returns "".
     */
    public static String decodeBase64(String str) {

        String str2 = "";
        try {
            str2 = new String(Base64.decode(str, 0), decrypt("1d52413846", 107));
            return str2;
        } catch (Throwable e) {
            return str2;
        }
    }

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
            // Same scheme as the other decrypt helpers but with 0x38 and 0x48, so strings don't
            // carry across classes.
            byte p = (byte) (param ^ 0x38);
            bs[0] = (byte) (0x48 ^ bs[0]);
            for (int i = 1; i < length; i++) {
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ p);
            }
            decrypt = new String(bs, "UTF-8");
        } catch (Exception e) {
        }
        return decrypt;
    }
}
