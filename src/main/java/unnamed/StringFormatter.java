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

    public static StringBuilder newBuilder(int capacity, String start) {
        return new StringBuilder(capacity).append(start);
    }

    /** The error a failed result carries: the throwable itself, or an IllegalStateException with its text. */
    public static RuntimeException newError(Object failure) {
        return failure instanceof RuntimeException ? (RuntimeException) failure : new IllegalStateException(String.valueOf(failure), failure instanceof Throwable ? (Throwable) failure : null);
    }
}
