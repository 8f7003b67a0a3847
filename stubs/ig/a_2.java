// Stand-in for Datatransport's SchedulerConfig (obfuscated ig.a_2): a clock and the config of each priority; the next delay doubles per attempt up to the largest allowed.
package ig;

import java.util.Map;

public final class a_2 {
    public final lg.a_2 clock;
    public final Map<zf.d_2, b> values;

    public a_2(lg.a_2 clock, Map<zf.d_2, b> values) {
        this.clock = clock;
        this.values = values;
    }

    public long getScheduleDelay(zf.d_2 priority, long minTimestamp, int attemptNumber) {
        long timeDiff = minTimestamp - clock.b();
        b config = values.get(priority);
        long delay = Math.max(3L, config.delta) * (long) Math.pow(2, Math.max(0, attemptNumber - 1));
        return Math.min(Math.max(timeDiff, delay), config.maxAllowedDelay);
    }
}
