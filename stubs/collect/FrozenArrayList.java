// Stand-in for Guava's RegularImmutableList (renamed collect.FrozenArrayList): an unmodifiable list.
package collect;

import java.util.AbstractList;
import java.util.List;

public final class FrozenArrayList extends AbstractList<Object> {
    private final Object[] items;

    FrozenArrayList(List<Object> items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
