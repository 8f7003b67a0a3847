package metrics;

/**
 * Holds the report listener of one statistics kind; set when APM starts.
 */
public final class StatsHolder {
    public Object listener;
}
