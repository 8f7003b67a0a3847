package textutil;

public final class Formatter {
    private Formatter() {
    }

    /** The text followed by the number. */
    public static String concat(int value, String text) {
        return text + value;
    }
}
