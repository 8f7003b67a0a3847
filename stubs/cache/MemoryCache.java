// Stand-in for an image library's memory cache (renamed cache.MemoryCache): an LRU cache of the given size in bytes.
package cache;

import android.util.LruCache;

public class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSizeBytes) {
        super(Math.max(1, maxSizeBytes));
    }
}
