/*
 * Converts between hex text and bytes, computes a cached hex digest of a string, and decodes hex
 * constants. hash decodes its charset and algorithm names through decodeText, digests the text
 * with MessageDigest, turns the bytes into text with toHex, and stores non-empty results in the
 * shared cache.
 */
package com.telriren.android;

import android.text.TextUtils;

import java.security.MessageDigest;

public class DigestUtil {
    /**
     * Shared by all callers; hash reads and writes it only inside blocks synchronized on the cache
     * itself.
     */
    public static final LruCache cache = new LruCache();

    /**
     * Each output byte is built from two single hex digits, high then low, so "3f" gives 3*16+15 =
     * 63. An odd trailing character is ignored, and empty input returns null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.isEmpty()) {
            return null;
        } else {
            byte[] bytes = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; ++i) {
                int low = i * 2 + 1;
                bytes[i] = (byte)(Integer.parseInt(hex.substring(i * 2, low), 16) * 16 + Integer.parseInt(hex.substring(low, i * 2 + 2), 16));
            }

            return bytes;
        }
    }

    public static String hash(String text) {
        if (text == null) {
            return "";
        } else {
            // The lock is held only for the lookup and is released before the digest is computed,
            // so two threads may compute the same value; the later put then stores an equal
            // string.
            synchronized (cache) {
                String cached = (String) cache.get(text);
                if (cached != null) {
                    return cached;
                }
            }

            byte[] digest = new byte[0];

            try {
                byte[] input = text.getBytes(decodeText("210d1e6719", 31));
                MessageDigest messageDigest = MessageDigest.getInstance(decodeText("271b096c1f0703", 19));
                messageDigest.update(input);
                digest = messageDigest.digest();
            } catch (Exception e) {
                // an empty digest yields an empty result, which is not cached
            }

            String result = toHex(digest);
            if (!TextUtils.isEmpty(result)) {
                synchronized (cache) {
                    cache.put(text, result);
                }
            }

            return result;
        }
    }

    /**
     * Each byte is masked to 0..255 and padded to two uppercase digits, so -1 becomes "FF" and 10
     * becomes "0A"; null gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder builder = new StringBuilder();
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                String part = Integer.toHexString(bytes[i] & 255);
                if (part.length() == 1) {
                    part = "0" + part;
                }

                builder.append(part.toUpperCase());
            }

            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Hex pairs become bytes. The first byte is XORed with 116, and each later byte with the
     * previous decoded byte and seed^19. Empty input fails on bytes[0] and, like any exception,
     * returns an empty string.
     */
    public static String decodeText(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            byte key = (byte)(seed ^ 19);
            byte current = (byte)(bytes[0] ^ 116);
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
