/*
 * Produces one fixed string by decoding an embedded hex constant.
 */
package com.telriren.android;

public abstract class KeyNames {
	// Decodes a fixed hex-encoded constant with a rolling XOR.
	public static String keyName() {
		try {
			char[] chars = "1344434345".toCharArray();
			byte[] bytes = new byte[5];
			for (int i = 0; i < 5; i++) {
				bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			// Unlike the seeded decoders, the key and the first-byte mask are fixed, and both
			// loops assume exactly ten hex characters, giving five bytes.
			byte key = (byte) 95;
			byte current = (byte) (bytes[0] ^ 0x26);
			bytes[0] = current;
			for (int i = 1; i < 5; i++) {
				current = (byte) (current ^ bytes[i] ^ key);
				bytes[i] = current;
			}
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
