// Stand-in for an obfuscated immutable list of the Play libraries (ck.m0_2; b = the empty list).
package ck;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class m0_2 extends AbstractList<Object> {
    public static final m0_2 b = new m0_2(new ArrayList<>());

    private final List<Object> items;

    public m0_2(List<Object> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
