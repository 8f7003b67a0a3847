// Stand-in for Guava's ImmutableList.Builder (renamed collect.FrozenListBuilder): collects non-null items, then builds the list.
package collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FrozenListBuilder {
    private final List<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(Objects.requireNonNull(item));
        return this;
    }

    public FrozenArrayList build() {
        return new FrozenArrayList(items);
    }
}
