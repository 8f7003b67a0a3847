// Stand-in for Datatransport's metrics upload step (renamed schedule.MetricsUploadTask): the event store it clears.
package schedule;

public class MetricsUploadTask {
    public final Object store;

    public MetricsUploadTask(Object store) {
        this.store = store;
    }
}
