// Stand-in for Sentry's LastSegmentData (renamed io.sentry.android.replay.e_2): a config, b cache, c start, d segment id, e duration, f type, g screen at start, h events.
package io.sentry.android.replay;

import io.sentry.g5_2;
import java.util.Date;
import java.util.List;

public class e_2 {
    public final x_2 a;
    public final i_2 b;
    public final Date c;
    public final int d;
    public final long e;
    public final g5_2 f;
    public final String g;
    public final List<?> h;

    public e_2(x_2 a, i_2 b, Date c, int d, long e, g5_2 f, String g, List<?> h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
