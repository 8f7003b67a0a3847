package app.channel3;

import io.flutter.plugin.common.EventChannel;

// EventChannel stream handler that keeps the sink of the current listener
public final class EventStreamHandler implements EventChannel.StreamHandler {
    public EventChannel.EventSink eventSink;

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Replaces any earlier sink, so only the latest listener receives events.
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        // Emitters must check for null after a cancel.
        this.eventSink = null;
    }
}
