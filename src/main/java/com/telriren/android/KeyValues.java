/*
 * Produces one fixed string by decoding an embedded hex constant.
 */
package com.telriren.android;

public class KeyValues {
	// Decodes a fixed hex-encoded constant with a rolling XOR.
	public static String keyValue() {
		try {
			char[] chars = "1c44531b".toCharArray();
			byte[] bytes = new byte[4];
			for (int i = 0; i < 4; i++) {
				bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			// Key 81 and first-byte mask 0x39 are fixed, and the loops assume exactly eight hex
			// characters, which give four bytes.
			byte key = (byte) 81;
			byte current = (byte) (bytes[0] ^ 0x39);
			bytes[0] = current;
			for (int i = 1; i < 4; i++) {
				current = (byte) (current ^ bytes[i] ^ key);
				bytes[i] = current;
			}
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
