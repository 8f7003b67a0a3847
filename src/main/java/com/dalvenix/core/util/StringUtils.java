/*
 * Null-aware string equality and emptiness checks; the emptiness test delegates to FP.empty.
 */
package com.dalvenix.core.util;

public class StringUtils {

    public static boolean equal(String a, String b) {
        return equal(a, b, false);
    }

    public static boolean isNotNullOrEmpty(String string) {
        return !isNullOrEmpty(string);
    }

    public static boolean isNullOrEmpty(String string) {
        return FP.empty(string);
    }

    public static boolean equal(String a, String b, boolean ignoreCase) {
        // Two nulls count as equal, but one null does not: equal(null, null) is true and
        // equal(null, "a") is false.
        if (a == null || b == null) {
            return a == null && b == null;
        }

        if (ignoreCase) {
            return a.equalsIgnoreCase(b);
        } else {
            return a.equals(b);
        }
    }
}
