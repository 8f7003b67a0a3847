package unnamed;

/**
 * String builder helpers.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(int count, String format, String origin, Object[] args) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
