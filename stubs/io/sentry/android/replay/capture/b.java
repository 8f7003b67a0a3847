// Stand-in for a Sentry session-replay capture lambda (obfuscated io.sentry.android.replay.capture.b): invoke runs the wrapped action.
package io.sentry.android.replay.capture;

public class b {
    private final Runnable action;

    public b(Runnable action) {
        this.action = action;
    }

    public void invoke() {
        action.run();
    }
}
