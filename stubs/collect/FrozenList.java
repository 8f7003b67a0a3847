// Stand-in for Guava's ImmutableList (renamed collect.FrozenList): builder() starts a list.
package collect;

public final class FrozenList {
    private FrozenList() {}

    public static FrozenListBuilder builder() {
        return new FrozenListBuilder();
    }
}
