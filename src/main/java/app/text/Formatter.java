/*
 * Joins three strings in order with +, so a null argument shows up as the text null.
 */
package app.text;

/**
 * String joining helpers.
 */
public final class Formatter {
    private Formatter() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
