// Stand-in for AndroidX SimpleArrayMap as the location client's listener caches use it (renamed app.collection.SimpleCache).
package app.collection;

import java.util.LinkedHashMap;

public final class SimpleCache extends LinkedHashMap<Object, Object> {
    public final int kind;

    public SimpleCache(int kind) {
        this.kind = kind;
    }
}
