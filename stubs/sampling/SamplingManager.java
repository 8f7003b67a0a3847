// Stand-in for the AppMonitor SDK's sampling (renamed sampling.SamplingManager): a point is sampled when its type's rate (of 10000) exceeds the random seed.
package sampling;

import java.util.EnumMap;
import java.util.Map;

import event.EventType;

public final class SamplingManager {
    private static final SamplingManager INSTANCE = new SamplingManager();
    public final Map<EventType, Integer> rates = new EnumMap<>(EventType.class);
    public int randomSeed;

    public static SamplingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setSampling(EventType type, int sampling) {
        rates.put(type, sampling);
    }

    public static boolean isSampled(EventType type, String module, String monitorPoint) {
        SamplingManager m = INSTANCE;
        Integer rate;
        synchronized (m) {
            rate = m.rates.get(type);
        }
        int r = rate != null ? rate : type.sampling;
        return r > m.randomSeed;
    }
}
