// Stand-in for media3's CuesWithTiming (renamed captions.TimedCues): cues with a start and a duration in microseconds.
package captions;

import java.util.List;

public final class TimedCues {
    public final List<?> cues;
    public final long startUs;
    public final long durationUs;

    public TimedCues(List<?> cues, long startUs, long durationUs) {
        this.cues = cues;
        this.startUs = startUs;
        this.durationUs = durationUs;
    }
}
