/*
 * Builds log text. concat fills a new StringBuilder with three parts; appendAll adds them to the
 * caller's builder and returns that same builder.
 */
package text;

/**
 * String helpers for log lines.
 */
public final class Formatter {
    private Formatter() {
    }

    public static StringBuilder concat(String a, String b, String c) {
        StringBuilder s = new StringBuilder();
        s.append(a);
        s.append(b);
        s.append(c);
        return s;
    }

    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c);
    }
}
