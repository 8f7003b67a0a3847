// Stand-in for a renamed Sentry Android lifecycle watcher (io.sentry.android.core.h_2): d records whether its session ended.
package io.sentry.android.core;

public class h_2 {
    public volatile boolean ended;

    public void d(boolean ended) {
        this.ended = ended;
    }
}
