// Stand-in for the report SDK's stat manager (renamed insight.StatManager): its handler, the upload failures it counts and the uploads it finished.
package insight;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatManager {
    public final Handler handler;
    public int failCount;
    public final List<Object[]> finished = new CopyOnWriteArrayList<>();

    public StatManager(Looper looper) {
        this.handler = new Handler(looper);
    }

    public static void finishUpload(StatManager manager, int code, String key) {
        synchronized (manager) {
            manager.failCount = 0;
        }
        manager.finished.add(new Object[] {code, key});
    }

    public static void recordFailure(StatManager manager, int code, String message) {
        synchronized (manager) {
            manager.failCount++;
        }
    }
}
