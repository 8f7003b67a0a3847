// Stand-in for the Java 8+ API desugar runtime's OptionalDouble.
package j$.util;

import java.util.NoSuchElementException;

/**
 * No equals, hashCode or toString here, so two of(1.0) differ, unlike the library's
 * OptionalDouble.
 */
public final class OptionalDouble {
    private static final OptionalDouble EMPTY = new OptionalDouble(false, 0);
    private final boolean isPresent;
    private final double value;

    private OptionalDouble(boolean isPresent, double value) {
        this.isPresent = isPresent;
        this.value = value;
    }

    public static OptionalDouble empty() {
        return EMPTY;
    }

    public static OptionalDouble of(double value) {
        return new OptionalDouble(true, value);
    }

    public boolean isPresent() {
        return isPresent;
    }

    public double getAsDouble() {
        if (!isPresent) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
