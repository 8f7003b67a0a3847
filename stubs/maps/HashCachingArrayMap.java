// Stand-in for Glide's CachedHashCodeArrayMap (renamed maps.HashCachingArrayMap): an insertion-ordered array map read by index.
package maps;

import java.util.ArrayList;
import java.util.Objects;

public final class HashCachingArrayMap {
    public final int kind;
    public int size;
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public HashCachingArrayMap(int kind) {
        this.kind = kind;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public boolean containsKey(Object key) {
        return keys.indexOf(key) >= 0;
    }

    public Object get(Object key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : values.get(i);
    }

    public Object put(Object key, Object value) {
        int i = keys.indexOf(key);
        if (i >= 0) {
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Unlike Glide's ArrayMap, other Map types never compare equal here.
        if (!(o instanceof HashCachingArrayMap)) {
            return false;
        }
        HashCachingArrayMap other = (HashCachingArrayMap) o;
        if (other.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!other.containsKey(keys.get(i)) || !Objects.equals(other.get(keys.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputed on every call, unlike Glide's CachedHashCodeArrayMap, which caches the hash until
     * the map changes.
     */
    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < size; i++) {
            h += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            sb.append(i == 0 ? "" : ", ").append(keys.get(i)).append('=').append(values.get(i));
        }
        return sb.append('}').toString();
    }
}
