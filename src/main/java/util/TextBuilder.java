package util;

/**
 * Finishes a builder with a value and a closing text.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static String finish(StringBuilder sb, String value, String end) {
        return sb.append(value).append(end).toString();
    }
}
