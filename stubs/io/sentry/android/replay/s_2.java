// Stand-in for Sentry's WindowManager spy (renamed io.sentry.android.replay.s_2): a set once it is installed.
package io.sentry.android.replay;

import java.util.concurrent.atomic.AtomicBoolean;

public class s_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
}
