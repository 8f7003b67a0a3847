// Stand-in for Guava's Lists.transform (renamed ck.Transforms): a list with the function applied to each item.
package ck;

import bk.Mapper;
import java.util.ArrayList;
import java.util.List;

public final class Transforms {
    private Transforms() {}

    public static List<Object> map(List<?> items, Mapper mapper) {
        List<Object> out = new ArrayList<>(items.size());
        for (Object item : items) {
            out.add(mapper.apply(item));
        }
        return out;
    }
}
