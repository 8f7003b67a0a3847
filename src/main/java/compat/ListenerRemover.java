package compat;

/**
 * Compatibility mode of listener removal.
 */
public final class ListenerRemover {
    public static int mode;

    private ListenerRemover() {
    }
}
