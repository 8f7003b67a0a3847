package com.alrodor.identity.platform.log;

import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The identity SDK's event recorder: events are kept in order (level, name, key/value pairs) and
 * written to the app log on flush; exceptions are written at once.
 */
public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    /** Every event recorded, in order, as "LEVEL name [k, v, ...]". */
    public final List<String> events = new ArrayList<>();
    private int flushed;

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(RecordLevel level, String event, String... keyValues) {
        events.add(level + " " + event + " " + Arrays.toString(keyValues));
    }

    public synchronized void recordEventBehavior(RecordLevel level, String event, String key, String value) {
        recordEvent(level, event, "behavior", key, "value", value);
    }

    public void recordException(Throwable e) {
        L.error("RecordService", e);
    }

    public synchronized void flush() {
        for (; flushed < events.size(); flushed++) {
            L.info("RecordService", "%s", events.get(flushed));
        }
    }
}
