// Stand-in for the AppMonitor SDK's event repository (renamed event.EventRepository): begun events by key, committed events in order.
package event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRepository {
    private static final EventRepository INSTANCE = new EventRepository();
    public final Map<String, Object[]> events = new ConcurrentHashMap<>();
    public final List<Object[]> committed = new ArrayList<>();

    public static EventRepository getInstance() {
        return INSTANCE;
    }

    public static Object obtain(int eventId, Object extra) {
        return new Object[] {eventId, extra};
    }

    public static String buildKey(String module, String monitorPoint) {
        if (module == null || monitorPoint == null) return null;
        return module + "$" + monitorPoint;
    }

    public synchronized void commit(Object event, String module, String monitorPoint) {
        committed.add(new Object[] {event, module, monitorPoint});
    }

    public void begin(String key, String module, String monitorPoint, String measureName, Integer eventId) {
        if (key != null) events.put(key, new Object[] {module, monitorPoint, measureName, eventId, System.currentTimeMillis()});
    }
}
