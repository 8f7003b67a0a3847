// Stand-in for Sentry's Span (obfuscated io.sentry.q5_2): whether it finished, and when.
package io.sentry;

import java.util.Date;

public class q5_2 {
    public boolean f;
    public Date b;

    public void finish() {
        f = true;
        b = new Date();
    }
}
