// Stand-in for an R8-unboxed merged enum (renamed gaming.PlatformIndex): values(kind) gives the ordinals+1 of one kind (kind 2 has two).
package gaming;

public final class PlatformIndex {
    private PlatformIndex() {}

    public static int[] values(int kind) {
        return kind == 2 ? new int[] {1, 2} : new int[0];
    }
}
