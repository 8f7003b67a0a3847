// Stand-in for Play Services' Preconditions (renamed kh.Preconditions): argument checks.
package kh;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        return s_2.i(reference);
    }

    public static String checkNotEmpty(String value) {
        return s_2.f(value);
    }

    public static void checkArgument(String message, boolean expression) {
        s_2.a(message, expression);
    }
}
