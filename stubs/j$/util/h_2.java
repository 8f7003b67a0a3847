// Stand-in for the Java 8+ API desugar runtime's Optional converter (obfuscated h_2: platform OptionalInt/OptionalDouble to its own).
package j$.util;

public final class h_2 {
    private h_2() {}

    public static OptionalDouble b(java.util.OptionalDouble optional) {
        if (optional == null) {
            return null;
        }
        return optional.isPresent() ? OptionalDouble.of(optional.getAsDouble()) : OptionalDouble.empty();
    }

    public static OptionalInt c(java.util.OptionalInt optional) {
        if (optional == null) {
            return null;
        }
        return optional.isPresent() ? OptionalInt.of(optional.getAsInt()) : OptionalInt.empty();
    }
}
