// Stand-in for the AppMonitor SDK's timeout-event cleaner (renamed task.CleanTask): drops begun events older than the timeout when run.
package task;

import java.util.Iterator;
import java.util.Map;

import event.EventRepository;

public final class CleanTask implements Runnable {
    public static volatile boolean started;
    public static volatile CleanTask instance;
    public final int kind;

    public CleanTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Object[]>> it = EventRepository.getInstance().events.entrySet().iterator();
        while (it.hasNext()) {
            Object[] e = it.next().getValue();
            if (now - (Long) e[4] > 300000L) it.remove();
        }
    }
}
