/*
 * Digests bytes with a named MessageDigest algorithm and renders the result as two lowercase hex
 * digits per byte.
 */
package com.velvidex.lib.insight.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes as lowercase hex text.
 */
public class Util {
    public static String md5Encode(String text) {
        // The text is hashed as UTF-8 bytes. A null text throws before shaEncrypt is reached.
        return shaEncrypt("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    /** "" when the algorithm is unknown. */
    public static String shaEncrypt(String algorithm, byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign so %02x prints 0 to 255, padded to two digits, so byte
                // 0x0a becomes "0a" and byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
