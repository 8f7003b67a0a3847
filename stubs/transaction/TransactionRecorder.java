// Stand-in for the AppMonitor SDK's transaction tracker (renamed transaction.TransactionRecorder): keeps tracked transactions by id.
package transaction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.mtl.appmonitor.Transaction;

public final class TransactionRecorder {
    public static final Map<String, Transaction> tracked = new ConcurrentHashMap<>();

    private TransactionRecorder() {}

    public static void track(Transaction t) {
        if (t != null && t.e != null) tracked.put(t.e, t);
    }
}
