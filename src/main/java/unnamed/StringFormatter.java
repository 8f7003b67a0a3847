package unnamed;

/**
 * String builder helpers.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder newBuilder(int capacity, String start) {
        return new StringBuilder(capacity).append(start);
    }
}
