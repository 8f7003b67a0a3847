package com.telriren.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 有界 LinkedHashMap: accessOrder (LRU), 容量上限 500.
 */
public final class BoundedLruMap extends LinkedHashMap {

    public BoundedLruMap() {
        // Access order is on, so once a put makes the size exceed 500 the least recently used
        // entry is dropped.
        super(16, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 500;
    }

}
