package securitythreat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * One finding of the security monitor: the threats found on an activity callback and whether
 * their policies block.
 */
public final class ThreatEvent {
    public final Set<ThreatType> threats;
    /** The threats whose policy is block; empty when all are only reported. */
    public final Set<ThreatType> blocking;
    public final String activityName;
    public final long timeMillis;

    public ThreatEvent(Set<ThreatType> threats, Set<ThreatType> blocking, String activityName, long timeMillis) {
        this.threats = Collections.unmodifiableSet(threats.isEmpty() ? EnumSet.noneOf(ThreatType.class) : EnumSet.copyOf(threats));
        this.blocking = Collections.unmodifiableSet(blocking.isEmpty() ? EnumSet.noneOf(ThreatType.class) : EnumSet.copyOf(blocking));
        this.activityName = activityName;
        this.timeMillis = timeMillis;
    }

    public boolean shouldBlock() {
        return !blocking.isEmpty();
    }

    @Override
    public String toString() {
        return "ThreatEvent{threats=" + threats + ", blocking=" + blocking + ", activity=" + activityName + "}";
    }
}
