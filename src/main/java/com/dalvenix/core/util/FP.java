package com.dalvenix.core.util;

/** Small checks on strings. */
public final class FP {
    private FP() {
    }

    /** True for null or "". */
    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
