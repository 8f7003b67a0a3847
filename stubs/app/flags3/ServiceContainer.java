// Stand-in for Play Services measurement's service container (renamed app.flags3.ServiceContainer): its log, whose
// debug channel writes to logcat.
package app.flags3;

import android.util.Log;

public final class ServiceContainer {
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void write(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }

    public static final class MeasurementLog {
        public final Channel debug = new Channel(Log.DEBUG);
    }

    public final MeasurementLog log = new MeasurementLog();

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
