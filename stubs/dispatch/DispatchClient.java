// Stand-in for Google Datatransport's Transport (renamed dispatch.DispatchClient): keeps the scheduled events in memory; nothing is sent.
package dispatch;

import aj.ErrorCallback;
import events.BillingRecord;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DispatchClient {
    public final List<BillingRecord> scheduled = new CopyOnWriteArrayList<>();

    public void schedule(BillingRecord record, ErrorCallback callback) {
        scheduled.add(record);
    }
}
