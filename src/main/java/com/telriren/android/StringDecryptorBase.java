/*
 * Holds a static helper that turns a lowercase hex string into UTF-8 text by undoing a running XOR
 * chain, as an abstract base implementing IInterface.
 */
package com.telriren.android;

import android.os.IInterface;

public abstract class StringDecryptorBase implements IInterface {

    // Decodes a hex string whose bytes are XOR-chained with a key derived from i.
    public static String decrypt(String str, int i) {
        try {
            String encrypted = str;
            String key = "0123456789abcdef";
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];

            for (int i2 = 0; i2 < len; i2++) {
                result[i2] = (byte) ((key.indexOf(chars[i2 * 2]) << 4) | key.indexOf(chars[(i2 * 2) + 1]));
            }

            // The first byte is XORed with 66, and each later byte with the previous output and b.
            // For input bytes h0 h1, o0 = h0 ^ 66 and o1 = o0 ^ h1 ^ (i ^ 46). An odd-length input
            // drops its last character because len rounds down.
            byte previous = 66;
            byte[] sBox = result;
            byte b = (byte) (i ^ 46);
            byte previous2 = (byte) (result[0] ^ previous);
            sBox[0] = previous2;

            for (int i2 = 1; i2 < len; i2++) {
                previous2 = (byte) ((previous2 ^ sBox[i2]) ^ b);
                sBox[i2] = previous2;
            }

            return new String(sBox, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
