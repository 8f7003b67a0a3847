// Stand-in for Sentry's CaptureStrategy.createSegment (renamed capture.i_2.a): a segment with frames becomes a replay event (its fields as a map) and recording; none gives Failed. No video is encoded.
package io.sentry.android.replay.capture;

import io.sentry.f5_2;
import io.sentry.g5_2;
import io.sentry.protocol.s_2;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns k_2 for a null or frameless cache, else j_2 holding a field map (timestamp is start plus
 * duration, frames and breadcrumbs as counts) and events.
 */
public final class i_2 {
    private i_2() {}

    public static l_2 a(Object scopes, f5_2 options, long duration, Date start, s_2 replayId, int segmentId,
            int height, int width, g5_2 replayType, io.sentry.android.replay.i_2 cache, int frameRate, int bitRate,
            String screenAtStart, List<?> breadcrumbs, List<?> events) {
        if (cache == null || cache.h.isEmpty()) {
            return new k_2();
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("replay_id", replayId.toString());
        event.put("segment_id", segmentId);
        event.put("timestamp", new Date(start.getTime() + duration));
        event.put("replay_start_timestamp", start);
        event.put("replay_type", replayType);
        event.put("width", width);
        event.put("height", height);
        event.put("frame_rate", frameRate);
        event.put("bit_rate", bitRate);
        event.put("frames", cache.h.size());
        if (screenAtStart != null) {
            event.put("screen", screenAtStart);
        }
        event.put("breadcrumbs", breadcrumbs == null ? 0 : breadcrumbs.size());
        return new j_2(event, events);
    }
}
