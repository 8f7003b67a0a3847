// Stand-in for Sentry's io.sentry.Hint (obfuscated name f0_2): attachments to an event, by name.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public class f0_2 {
    private final Map<String, Object> values = new HashMap<>();
    /** The replay recording attached to the hint. */
    public Object g;

    public synchronized void b(String name, Object value) {
        values.put(name, value);
    }

    public synchronized Object c(String name) {
        return values.get(name);
    }
}
