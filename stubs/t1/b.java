// Stand-in for the iterator of AndroidX's SafeIterableMap (obfuscated t1.b).
package t1;

import java.util.Iterator;
import java.util.Map;

/**
 * Only forwards to the wrapped iterator, so it lacks SafeIterableMap's tolerance of entries being
 * removed from the map during iteration.
 */
public class b implements Iterator<Map.Entry<Object, Object>> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    public b(Iterator<Map.Entry<Object, Object>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, Object> next() {
        return entries.next();
    }
}
