/*
 * Static guards that throw when a check fails; the value checks return their argument, so a check
 * can stand inside an assignment.
 */
package common;

import android.text.TextUtils;

/**
 * Argument checks that throw on a failed condition.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * The message comes first here, unlike the other checks.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value, String message) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected, while a string of
        // spaces passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        return checkNotEmpty(value, "Given String is empty or null");
    }

    /**
     * Equality that allows null: two nulls give true, one null gives false, and otherwise the
     * first argument's equals decides.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
