/*
 * Passes each caller with probability sampleRate (0.2 keeps about one in five, 1 keeps all).
 * Callers whose name contains the stat API class text are always rejected.
 */
package com.qualara.lib.apm.helper;

import com.qualara.lib.apm.trace.NetworkTracer;

public class NetworkCallerFilter implements NetworkTracer.CallerFilter {

    public float sampleRate;

    public NetworkCallerFilter(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public boolean needTraceCaller(String caller) {
        return Math.random() <= sampleRate && !caller.contains("statapi.PlatformStatApiExtObj");
    }

}
