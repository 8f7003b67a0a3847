// Stand-in for Datatransport's SchedulerConfig.ConfigValue (obfuscated ig.b): the delay, the largest allowed delay and the flags of one priority.
package ig;

import java.util.Set;

public final class b {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public b(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
