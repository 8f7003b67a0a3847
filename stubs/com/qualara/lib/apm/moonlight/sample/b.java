// Stand-in for an obfuscated ExoPlayer runnable (moonlight.sample.b; variant 5 = renderedFirstFrame(surface, time) on the event dispatcher).
package com.qualara.lib.apm.moonlight.sample;

public class b implements Runnable {
    public final Object dispatcher;
    public final Object target;
    public final long timeMs;
    public final int variant;

    public b(Object dispatcher, Object target, long timeMs, int variant) {
        this.dispatcher = dispatcher;
        this.target = target;
        this.timeMs = timeMs;
        this.variant = variant;
    }

    @Override
    public void run() {
    }
}
