package logfmt;

/**
 * Builds log text from alternating labels and values.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static StringBuilder start(String... parts) {
        return append(new StringBuilder(), parts);
    }

    public static StringBuilder append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
