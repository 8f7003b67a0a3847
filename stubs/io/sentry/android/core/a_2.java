// Stand-in for the shrunk Sentry ANR watchdog a_2: h the last tick time, i whether a tick is pending.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public volatile long h;
    public final AtomicBoolean i = new AtomicBoolean(false);
}
