// Stand-in for Crashlytics' MetaDataStore (renamed ml.h_2): keeps each session's keys and user id in memory.
package ml;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class h_2 {
    public final Map<String, Map<String, String>> keys = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> internalKeys = new ConcurrentHashMap<>();
    public final Map<String, String> userIds = new ConcurrentHashMap<>();

    /**
     * Keeps a copy in memory only; Crashlytics writes these keys to a file.
     */
    public void h(String sessionId, Map<String, String> data, Object isInternal) {
        (Boolean.TRUE.equals(isInternal) ? internalKeys : keys).put(sessionId, new HashMap<>(data));
    }

    public void j(String sessionId, String userId) {
        if (userId == null) {
            userIds.remove(sessionId);
        } else {
            userIds.put(sessionId, userId);
        }
    }
}
