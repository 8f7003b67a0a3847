// Stand-in for ExoPlayer's Assertions (renamed app.util.Assertions).
package app.util;

public final class Assertions {
    private Assertions() {}

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
