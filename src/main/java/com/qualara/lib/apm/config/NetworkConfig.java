/*
 * Holds the optional NetworkTracer caller filter, which is null until setCallerFilter stores one.
 * The setter returns this so calls can be chained.
 */
package com.qualara.lib.apm.config;

import com.qualara.lib.apm.trace.NetworkTracer;

public class NetworkConfig {
    public NetworkTracer.CallerFilter callerFilter;

    public NetworkConfig() {

    }

    public NetworkTracer.CallerFilter getCallerFilter() {
        return callerFilter;
    }

    public NetworkConfig setCallerFilter(NetworkTracer.CallerFilter callerFilter) {
        this.callerFilter = callerFilter;
        return this;
    }
}
