// Stand-in for a renamed local data store (store.LocalStore): keys and values in memory.
package store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalStore {
    public final Map<String, Object> values = new ConcurrentHashMap<>();
}
