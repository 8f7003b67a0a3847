// Stand-in for Sentry's session capture strategy (obfuscated capture.p_2): i() its replay id; l the current-screen holder.
package io.sentry.android.replay.capture;

public class p_2 {
    public volatile Object replayId;
    public final ScreenHolder l;

    public p_2(ScreenHolder screens) {
        this.l = screens;
    }

    public Object i() {
        return replayId;
    }

    /** b the current screen name, c the strategy (options and executor), d told each screen change. */
    public static final class ScreenHolder {
        public final java.util.concurrent.atomic.AtomicReference<String> b = new java.util.concurrent.atomic.AtomicReference<>();
        public final Strategy c;
        public final java.util.function.BiConsumer<String, String> d;

        public ScreenHolder(Strategy strategy, java.util.function.BiConsumer<String, String> onScreenChanged) {
            this.c = strategy;
            this.d = onScreenChanged;
        }
    }

    /** a the options, executor the replay executor. */
    public static final class Strategy {
        public final io.sentry.f5_2 a;
        public final java.util.concurrent.ExecutorService executor;

        public Strategy(io.sentry.f5_2 options, java.util.concurrent.ExecutorService executor) {
            this.a = options;
            this.executor = executor;
        }
    }
}
