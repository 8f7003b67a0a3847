// Stand-in for AndroidX LruCache (renamed androidx.recyclerview.widget.k1_2): a bounded access-ordered cache whose
// misses are filled by c (create); f holds the backing map, g is the lock.
package androidx.recyclerview.widget;

import java.util.LinkedHashMap;

import app.cache.BackingMap;

public class k1_2 {
    public final int maxSize;
    public final Object f = new BackingMap(new LinkedHashMap<Object, Object>(0, 0.75f, true));
    public final Object g = new Object();

    public k1_2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public Object c(Object key) {
        return null;
    }

    public final Object get(Object key) {
        LinkedHashMap<Object, Object> map = (LinkedHashMap<Object, Object>) ((BackingMap) f).map;
        synchronized (g) {
            Object value = map.get(key);
            if (value != null) {
                return value;
            }
        }
        Object created = c(key);
        if (created == null) {
            return null;
        }
        synchronized (g) {
            // If another thread stored this key while c ran, this stub overwrites that value and
            // returns the created one, whereas LruCache keeps and returns the stored value.
            map.put(key, created);
            while (map.size() > maxSize) {
                map.remove(map.keySet().iterator().next());
            }
        }
        return created;
    }

    public final Object put(Object key, Object value) {
        LinkedHashMap<Object, Object> map = (LinkedHashMap<Object, Object>) ((BackingMap) f).map;
        synchronized (g) {
            Object previous = map.put(key, value);
            while (map.size() > maxSize) {
                map.remove(map.keySet().iterator().next());
            }
            return previous;
        }
    }
}
