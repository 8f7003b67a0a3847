/*
 * Widens a signed byte to its unsigned value, 0 to 255, so -1 gives 255.
 */
package primitives;

/**
 * Unsigned byte values.
 */
public final class Checks {
    private Checks() {
    }

    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }
}
