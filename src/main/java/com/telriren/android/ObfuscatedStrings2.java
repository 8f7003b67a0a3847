/*
 * Turns a lowercase hex string into UTF-8 text by packing digit pairs into bytes, then unmasking
 * them in a chain where each byte depends on the restored byte before it.
 */
package com.telriren.android;

public final class ObfuscatedStrings2 {
    public static String decode(String str, int salt) {
        try {
            // An odd final character is dropped; empty input leaves no bytes[0], so the catch
            // returns an empty string.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (
                        ("0123456789abcdef".indexOf(chars[index]) << 4)
                                | "0123456789abcdef".indexOf(chars[index + 1])
                );
            }

            int key = salt ^ 0x25;
            bytes[0] = (byte) (bytes[0] ^ 0x65);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }
}
