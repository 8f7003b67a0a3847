/*
 * Joins two strings; a null operand becomes the text null.
 */
package app.util;

/**
 * String joining helpers.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
