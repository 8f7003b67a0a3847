/*
 * Passes player events to a Flutter EventSink as JSON text. Start and completion send a
 * VideoPlayEvent serialized by the owner's Gson, directly and only when the sink is non-null.
 * Errors are posted to the owner's mainHandler as a DispatchRunnable that carries the sink, owner,
 * throwable and message.
 */
package app.syvivik;

import app.dispatch3.DispatchRunnable;

import app.player.PlayerListener;

import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent;

import io.flutter.plugin.common.EventChannel;

public final class PlayerCallback extends PlayerListener {
    public final EventChannel.EventSink sink;
    public final SyviVikPlatformView owner;

    public PlayerCallback(EventChannel.EventSink eventSink, SyviVikPlatformView vapVideoPlatformView) {
        this.sink = eventSink;
        this.owner = vapVideoPlatformView;
    }

    @Override
    public final void onVideoCompleted() {
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            // The event is named "onCompleted" and its other constructor arguments are null, 2 and
            // null, the same form onVideoStart uses.
            eventSink.success(SyviVikPlatformView.getGson(this.owner).toJson(new VideoPlayEvent("onCompleted", null, 2, null)));
        }
    }

    @Override
    public final void onError(String message, Throwable throwable) {
        // The sink is passed on without a null check, unlike the other two events.
        this.owner.mainHandler.post(new DispatchRunnable(this.sink, this.owner, throwable, message));
    }

    @Override
    public final void onVideoStart() {
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            eventSink.success(SyviVikPlatformView.getGson(this.owner).toJson(new VideoPlayEvent("onStart", null, 2, null)));
        }
    }
}
