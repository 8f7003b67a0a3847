// Stand-in for Sentry's ReplayFrame (renamed io.sentry.android.replay.j_2): a the screenshot file, b its time.
package io.sentry.android.replay;

import java.io.File;

public class j_2 {
    public final File a;
    public final long b;

    public j_2(File a, long b) {
        this.a = a;
        this.b = b;
    }
}
