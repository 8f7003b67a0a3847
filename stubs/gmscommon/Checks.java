// Stand-in for Play Services' Preconditions (renamed gmscommon.Checks).
package gmscommon;

public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
