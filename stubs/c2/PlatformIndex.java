// Stand-in for an obfuscated merged enum (c2.PlatformIndex): values(kind) gives the constants of one kind (kind 3 has three).
package c2;

public final class PlatformIndex {
    public final int kind;
    public final int ordinal;

    private PlatformIndex(int kind, int ordinal) {
        this.kind = kind;
        this.ordinal = ordinal;
    }

    private static final PlatformIndex[] KIND_3 = {new PlatformIndex(3, 0), new PlatformIndex(3, 1), new PlatformIndex(3, 2)};

    public static PlatformIndex[] values(int kind) {
        return kind == 3 ? KIND_3.clone() : new PlatformIndex[0];
    }
}
