// Stand-in for a renamed billing connection owner (billing.BillingConnector): its retry counters; startConnection records each (re)connect asked for.
package billing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingConnector {
    public int reconnectCount;
    public int disconnectCount;
    public boolean reconnecting;
    public final List<ConnectionCallback> connects = new CopyOnWriteArrayList<>();

    public void startConnection(ConnectionCallback callback, boolean retry) {
        connects.add(callback);
    }
}
