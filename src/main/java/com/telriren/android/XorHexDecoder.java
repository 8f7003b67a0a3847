/*
 * Converts a fixed hex literal to bytes, two hex digits per byte, then undoes a chained XOR and
 * returns the bytes as UTF-8 text, or an empty string if any step throws.
 */
package com.telriren.android;

public final class XorHexDecoder {

    public static String decode() {
        try {
            final int len = "1b613c233272347f757c322f3d".length() / 2;
            final char[] sChar = "1b613c233272347f757c322f3d".toCharArray();
            final byte[] byteArr = new byte[len];
            for (int i = 0; i < len; i++) {
                byteArr[i] = ((byte) ((("0123456789abcdef".indexOf(sChar[i * 2]) << 4) | "0123456789abcdef".indexOf(sChar[i * 2 + 1]))));
            }
            int key = 62;
            byteArr[0] = (byte) (byteArr[0] ^ ((byte) (0x34)));
            byte pre = byteArr[0];
            for (int i = 1; i < len; i++) {
                // Each byte after the first is XORed with the already decoded previous byte and
                // the key, so decoding must run strictly left to right.
                byteArr[i] = (byte) (pre ^ byteArr[i] ^ ((byte) key));
                pre = byteArr[i];
            }
            return new String(byteArr, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }
}
