// Stand-in for Sentry's ReplayRecording (renamed io.sentry.g3): b the recorded rrweb events.
package io.sentry;

import java.util.List;

public class g3 {
    public List<Event> b;

    /** An rrweb event and its time. */
    public static class Event {
        public long timestamp;
    }
}
