/*
 * Reports playback progress to a Flutter EventSink. The frame and percentage are both stored as
 * strings in a map, wrapped in a VideoPlayEvent named "onStep", serialized by the owner's Gson,
 * and sent only when the sink is non-null.
 */
package app.syvivik;

import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

public final class StepEventRunnable implements Runnable {
    public final EventChannel.EventSink sink;
    public final SyviVikPlatformView owner;
    public final int frame;
    public final double percentage;

    public StepEventRunnable(EventChannel.EventSink eventSink, SyviVikPlatformView vapVideoPlatformView, int frame, double percentage) {
        this.sink = eventSink;
        this.owner = vapVideoPlatformView;
        this.frame = frame;
        this.percentage = percentage;
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        // Values are turned into strings; for example, frame 12 and percentage 0.5 give {"frame":
        // "12", "percentage": "0.5"}.
        hashMap.put("frame", String.valueOf(this.frame));
        hashMap.put("percentage", String.valueOf(this.percentage));
        // The map is built before the check, even when the sink is null.
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            eventSink.success(SyviVikPlatformView.getGson(this.owner).toJson(new VideoPlayEvent("onStep", hashMap)));
        }
    }
}
