// Stand-in for a renamed Sentry Android integration (io.sentry.android.core.p_2): a(hint, closed) records that it was closed.
package io.sentry.android.core;

public class p_2 {
    public volatile boolean closed;
    public volatile Object lastHint;

    public void a(Object hint, boolean closed) {
        this.lastHint = hint;
        this.closed = closed;
    }
}
