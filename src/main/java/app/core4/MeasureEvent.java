package app.core4;

/** A measure being timed for a metric: the event id, module and monitor point it belongs to. */
public class MeasureEvent {
    public Integer eventId;
    public String module;
    public String monitorPoint;
    public final long startMs = System.currentTimeMillis();
}
