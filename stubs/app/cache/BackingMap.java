// Stand-in for the LruCache's map holder (renamed app.cache.BackingMap): the map the cache keeps its entries in.
package app.cache;

import java.util.Map;

public final class BackingMap {
    public final Map map;

    public BackingMap(Map map) {
        this.map = map;
    }
}
