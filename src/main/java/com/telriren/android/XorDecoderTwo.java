package com.telriren.android;

/**
 * Decodes a hex string whose bytes are chained together with XOR.
 */
public class XorDecoderTwo {

    public static String decode(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }
            // With seed 0x58 the chain key is 0, so each byte is XORed only with the decoded byte
            // before it. An empty input returns "".
            byte k = (byte) (seed ^ 0x58);
            bytes[0] = (byte) (bytes[0] ^ 0x28);
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ k ^ bytes[j - 1]);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
