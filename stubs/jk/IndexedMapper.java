// Stand-in for a renamed library merged function (jk.IndexedMapper, chosen by kind): passes each item through unchanged.
package jk;

import bk.Mapper;

public final class IndexedMapper implements Mapper {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
