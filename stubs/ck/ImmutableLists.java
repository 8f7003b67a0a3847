// Stand-in for Guava's ImmutableList.copyOf (renamed ck.ImmutableLists).
package ck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    private ImmutableLists() {}

    public static List<Object> copyOf(List<?> items) {
        for (Object item : items) {
            if (item == null) {
                throw new NullPointerException("null element");
            }
        }
        return Collections.unmodifiableList(new ArrayList<Object>(items));
    }
}
