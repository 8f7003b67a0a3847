package strings;

/**
 * Builds messages that end with a number.
 */
public final class Formatter {
    private Formatter() {
    }

    /** Returns prefix followed by value, e.g. (12, "end=") gives "end=12". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
