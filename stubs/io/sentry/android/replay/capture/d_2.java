// Stand-in for Sentry's capture-strategy helpers (obfuscated capture.d_2): g is the strategy's replay executor.
package io.sentry.android.replay.capture;

import java.util.concurrent.ExecutorService;

public final class d_2 {
    private d_2() {}

    public static ExecutorService g(p_2.Strategy strategy) {
        return strategy.executor;
    }
}
