package app.text;

/**
 * Builds short messages into a caller-sized builder.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** Appends prefix then value, e.g. (3, "at index ") gives "at index 3". */
    public static String buildMessage(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String concat(int value, String prefix, StringBuilder builder) {
        return buildMessage(value, prefix, builder);
    }
}
