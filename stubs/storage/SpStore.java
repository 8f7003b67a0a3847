// Stand-in for the Sud game SDK's key-value store (obfuscated SDK internals over SharedPreferences): one in-memory store per name for the life of the process.
package storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpStore {
    private static final Map<String, SpStore> STORES = new LinkedHashMap<>();

    public final Map<String, String> values = new LinkedHashMap<>();

    public static synchronized SpStore of(String name) {
        SpStore store = STORES.get(name);
        if (store == null) {
            store = new SpStore();
            STORES.put(name, store);
        }
        return store;
    }

    /** sync (a commit rather than an apply) makes no difference in memory. */
    public synchronized void put(String key, String value, boolean sync) {
        values.put(key, value);
    }

    public synchronized Map<String, String> takeAll() {
        Map<String, String> all = new LinkedHashMap<>(values);
        values.clear();
        return all;
    }
}
