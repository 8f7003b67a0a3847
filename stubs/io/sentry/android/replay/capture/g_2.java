// Stand-in for Sentry's buffer capture strategy (obfuscated capture.g_2): i() is its current replay id.
package io.sentry.android.replay.capture;

public class g_2 {
    public volatile Object replayId;

    public Object i() {
        return replayId;
    }
}
