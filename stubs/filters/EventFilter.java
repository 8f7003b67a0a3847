// Stand-in for the Facebook SDK's blocklisted-events filter (renamed filters.EventFilter): the event names not to log.
package filters;

import java.util.Set;

public final class EventFilter {
    public static final EventFilter INSTANCE = new EventFilter();
    public static volatile boolean enabled;
    public static Set<String> events;

    private EventFilter() {}

    public static boolean isBlocked(String eventName) {
        Set<String> names = events;
        return enabled && names != null && names.contains(eventName);
    }
}
