// Stand-in for Play Services' Preconditions (obfuscated kh.s_2: i checkNotNull, f checkNotEmpty, a checkArgument).
package kh;

public final class s_2 {
    private s_2() {}

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String f(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void a(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
