package metrics;

/**
 * Trace listener registered in the service holder's listener list; APM gives it the report
 * listener and scheduler.
 */
public final class TraceListener {
    public Object listener;
    public Object scheduler;
}
