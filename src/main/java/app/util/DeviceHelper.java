package app.util;

import android.content.Context;

/**
 * The creation-context parts BackendRegistry hands each backend: the application context and the
 * wall and monotonic clocks.
 */
public final class DeviceHelper {
    public final Object context;
    public final Object wallClock;
    public final Object monotonicClock;

    public DeviceHelper(Context context, Object wallClock, Object monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
