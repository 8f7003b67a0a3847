/*
 * Static string-building helpers; the private constructor keeps the class from being instantiated.
 * builderOf returns a new builder for further appends, while appendInts changes the caller's
 * builder in place.
 */
package stringutil;

/**
 * String joining helpers.
 */
public final class Formatter {
    private Formatter() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder builderOf(String start, Object value) {
        return new StringBuilder(start).append(value);
    }

    public static void appendInts(StringBuilder sb, int first, String label, int second, String end) {
        sb.append(first).append(label).append(second).append(end);
    }
}
