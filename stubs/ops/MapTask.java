// Stand-in for a renamed AppMonitor merged task (ops.MapTask): kind 24 commits the events of a map; here it records them.
package ops;

import java.util.Map;

public final class MapTask implements Runnable {
    public final int kind;
    public final Map<?, ?> map;
    public volatile int committed = -1;

    public MapTask(int kind, Map<?, ?> map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public void run() {
        committed = map.size();
    }
}
