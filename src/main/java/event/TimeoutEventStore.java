/*
 * One process-wide instance holds a concurrent map from string key to event, exposed through a
 * field typed Object.
 */
package event;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Events waiting for their timeout, by key.
 */
public final class TimeoutEventStore {
    private static final TimeoutEventStore INSTANCE = new TimeoutEventStore();

    public final Object events = new ConcurrentHashMap<String, Object>();

    public static TimeoutEventStore getInstance() {
        return INSTANCE;
    }
}
