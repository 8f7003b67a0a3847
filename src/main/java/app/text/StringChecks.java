/*
 * True for null or a zero-length sequence; a string of spaces, such as " ", counts as not empty.
 */
package app.text;

/** Null-or-empty check for strings. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
