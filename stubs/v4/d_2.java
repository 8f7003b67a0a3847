// Stand-in for media3's DefaultAnalyticsCollector (renamed v4.d_2): b the current event time, k sends an event to every listener, f its listener set (d releases it).
package v4;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import mediautil.ListenerEvent;

public class d_2 {
    public final Listeners f = new Listeners();
    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    public Object b() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void k(Object eventTime, int eventFlag, ListenerEvent event) {
        sent.add(new Object[] {eventTime, eventFlag, event});
        if (!f.released) {
            for (Object listener : f.listeners) {
                event.invoke(listener);
            }
        }
    }

    /** ListenerSet: d releases it. */
    public static final class Listeners {
        public final List<Object> listeners = new CopyOnWriteArrayList<>();
        public volatile boolean released;

        public void d() {
            released = true;
            listeners.clear();
        }
    }
}
