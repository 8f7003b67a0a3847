// Stand-in for the Java 8+ API desugar runtime's OptionalInt.
package j$.util;

import java.util.NoSuchElementException;

/**
 * No equals, hashCode or toString here, so two of(1) differ, unlike the library's OptionalInt.
 */
public final class OptionalInt {
    private static final OptionalInt EMPTY = new OptionalInt(false, 0);
    private final boolean isPresent;
    private final int value;

    private OptionalInt(boolean isPresent, int value) {
        this.isPresent = isPresent;
        this.value = value;
    }

    public static OptionalInt empty() {
        return EMPTY;
    }

    public static OptionalInt of(int value) {
        return new OptionalInt(true, value);
    }

    public boolean isPresent() {
        return isPresent;
    }

    public int getAsInt() {
        if (!isPresent) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
