// Stand-in for Guava's ImmutableList.asImmutableList (renamed collect.ImmutableLists): the first count items as a fixed list.
package collect;

import java.util.ArrayList;
import java.util.Arrays;

public final class ImmutableLists {
    private ImmutableLists() {}

    public static Fixed asImmutableList(int count, Object[] items) {
        return new Fixed(Arrays.copyOf(items, count));
    }

    /** length is its size. */
    public static final class Fixed extends ArrayList<Object> {
        public final int length;

        Fixed(Object[] items) {
            super(Arrays.asList(items));
            this.length = items.length;
        }
    }
}
