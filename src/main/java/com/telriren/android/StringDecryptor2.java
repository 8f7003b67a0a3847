/*
 * Turns a hex string and an integer seed into text with a rolling XOR, returning an empty string
 * on any failure.
 */
package com.telriren.android;

public final class StringDecryptor2 {
    public static String decodeText(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            // Matches DigestUtil.decodeText except that the first byte is XORed with 75. That
            // difference carries through every later byte, because each step uses the previous
            // decoded byte.
            byte key = (byte)(seed ^ 19);
            byte current = (byte)(bytes[0] ^ 75);
            bytes[0] = current;

            for (int i = 1; i < length; ++i) {
                current = (byte)(current ^ bytes[i] ^ key);
                bytes[i] = current;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
