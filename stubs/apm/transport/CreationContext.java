// Stand-in for datatransport's CreationContext (renamed apm.transport.CreationContext): context, wall and monotonic clocks and the backend name.
package apm.transport;

import android.content.Context;

import timing.Clock;

/**
 * Any null part gets one shared message here; the library's generated class names the missing
 * part.
 */
public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        if (applicationContext == null || wallClock == null || monotonicClock == null || backendName == null) {
            throw new NullPointerException("Null creation context part");
        }
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
