package com.telriren.android;

/**
 * Decodes a fixed hex string whose bytes are chained together with XOR.
 */
public class XorDecoderOne {

    /**
     * Always decodes the same 22 hex digits into 11 bytes. The first byte is XORed with 0x34 ^
     * 0x7d = 0x49, and the rest chain with key 40.
     */
    public static String decode() {
        try {
            int len = 11;
            char[] hex = "3d3861612861662a2a2325".toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hex[i * 2]) << 4) | "0123456789abcdef".indexOf(hex[i * 2 + 1]));
            }
            byte k = (byte) 40;
            bytes[0] = (byte) (bytes[0] ^ 0x34 ^ 0x7d);
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ k ^ bytes[j - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
