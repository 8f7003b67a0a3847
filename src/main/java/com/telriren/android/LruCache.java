package com.telriren.android;

import java.util.LinkedHashMap;
import java.util.Map;

//   LinkedHashMap with accessOrder = true, expiring eldest entries once
//   the maximum size is exceeded.

public final class LruCache extends LinkedHashMap {

    public LruCache() {
        // Capacity 32, load factor 0.75, access order, so get() moves an entry to the newest end.
        super(32, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // Runs after each put and drops the least recently accessed entry, keeping at most 32.
        return size() > 32;
    }
}
