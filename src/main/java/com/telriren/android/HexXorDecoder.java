/*
 * Turns a lowercase hex string into bytes and then reverses a running XOR over them, so each byte
 * is unmasked with a key derived from the caller's value and the byte decoded just before it; any
 * failure yields an empty string.
 */
package com.telriren.android;

public abstract class HexXorDecoder {
    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String decode(String s, int i) {
        try {
            char[] toCharArray = s.toCharArray();
            int length2 = s.length() / 2;
            byte[] bytes = new byte[length2];
            for (int i3 = 0; i3 < length2; i3++) {
                int length = i3 * 2;
                bytes[i3] = (byte) ((("0123456789abcdef".indexOf(toCharArray[length]) << 4) | "0123456789abcdef".indexOf(toCharArray[length + 1])));
            }
            byte b = (byte) (i ^ 6);
            // Empty input has no byte 0, so this throws and the method returns an empty string.
            bytes[0] = (byte) (bytes[0] ^ 0x77);
            for (int i2 = 1; i2 < length2; i2++) {
                bytes[i2] = (byte) ((bytes[i2] ^ b) ^ bytes[i2 - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
