// Stand-in for a Sentry session-replay capture lambda (obfuscated io.sentry.android.replay.capture.b): invoke runs the wrapped action (or reports a screen change).
package io.sentry.android.replay.capture;

public class b {
    private final Runnable action;

    public b(Runnable action) {
        this.action = action;
    }

    /** The screen-change report (kind 4): tells the listener the previous and the new screen. */
    public b(String previous, String current, java.util.function.BiConsumer<String, String> listener, int kind) {
        this.action = () -> listener.accept(previous, current);
    }

    public void invoke() {
        action.run();
    }
}
