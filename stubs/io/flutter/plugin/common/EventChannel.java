// Stand-in for the Flutter embedding class io.flutter.plugin.common.EventChannel (stream handler registered with the BinaryMessenger).
package io.flutter.plugin.common;

public class EventChannel {

    /** Java side of an event stream: Dart listening and cancelling. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends events to the Dart listener of the stream. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        if (messenger == null) {
            throw new IllegalArgumentException("messenger must not be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    /** Installs the stream handler; null removes it. */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }
}
