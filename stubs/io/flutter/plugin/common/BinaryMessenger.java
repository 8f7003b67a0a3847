// Stand-in for the Flutter embedding interface io.flutter.plugin.common.BinaryMessenger (in-memory channel routing, no Dart VM).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Routes channel traffic between the Java side and the "Dart side" (a test launcher). Byte messages
 * are used by BasicMessageChannel; MethodChannel and EventChannel use the object routes below, whose
 * values are plain Java objects (no byte encoding).
 */
public interface BinaryMessenger {

    interface BinaryReply {
        /** reply is null when there is no answer. */
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Registers the byte-level handler of a channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Stand-in route: registers the handler of a MethodChannel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Stand-in route: registers the handler of an EventChannel; null removes it. */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** Stand-in route: a Java to Dart method call. callback may be null. */
    void invokeDartMethod(String channel, String method, Object arguments, MethodChannel.Result callback);
}
