/*
 * Holds the parts of a measurement core: session values kept in atomics, a logger that writes at
 * info priority under the "FA" tag, synchronized lists of logged events and properties, and a
 * count of expired sessions. The static check methods throw IllegalStateException for a null
 * component, so callers run them before touching it.
 */
package app.measurement;

import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement core a session tracker works on: its stored session values (prefs), its logger,
 * the event log and the session manager.
 */
public class MeasurementCore {
    /** A session expires after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean enabled = true;
    public final Prefs prefs = new Prefs();
    public final Logger logger = new Logger();
    public final Events events = new Events();
    private final SessionManager sessionManager = new SessionManager();

    public boolean isEnabled() {
        return enabled;
    }

    public SessionManager sessionManager() {
        return sessionManager;
    }

    public static void checkPrefs(Prefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogger(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkEvents(Events events) {
        if (events == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Prefs {
        public final AtomicBoolean startPending = new AtomicBoolean();
        public final AtomicLong lastActiveTime = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicReference<String> referrer = new AtomicReference<>();

        /** Expired when more than the timeout has passed since the last activity (or none was seen). */
        public boolean isSessionExpired(long now) {
            long last = lastActiveTime.get();
            // Zero means no activity has been recorded yet. With last at 1,000,000 ms and now at
            // 2,800,001 ms the gap is 1,800,001, just over the timeout, so the session is expired;
            // a gap of exactly 1,800,000 is not.
            return last == 0L || now - last > SESSION_TIMEOUT_MS;
        }
    }

    public static final class Logger {
        public final Level info = new Level(Log.INFO);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            // Log.println writes at this level's stored priority under the fixed tag, so one
            // method serves any level.
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            // The value follows the message after a comma, e.g. message "count" and value 3 log
            // "count, 3".
            Log.println(priority, "FA", message + ", " + value);
        }
    }

    /** The events and user properties logged, as "origin name" strings with their data. */
    public static final class Events {
        public final List<String> logged = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();
        public final List<Object> properties = new ArrayList<>();

        public synchronized void setProperty(long timestamp, Object value, String origin, String name) {
            // Kept as one string, e.g. origin "app", name "level", value 5 and timestamp 42 give
            // "app level=5@42".
            properties.add(origin + " " + name + "=" + value + "@" + timestamp);
        }

        /**
         * Synchronized so logged and params grow together and each bundle keeps the same index as
         * its event string.
         */
        public synchronized void logEvent(long timestamp, String origin, String name, Bundle bundle) {
            logged.add(origin + " " + name + "@" + timestamp);
            params.add(bundle);
        }
    }

    public static final class SessionManager {
        public int expiredCount;

        /**
         * Synchronized because an increment of an int field is not atomic.
         */
        public synchronized void onSessionExpired() {
            expiredCount++;
        }
    }
}
