// Stand-in for the Flutter embedding class io.flutter.embedding.engine.dart.DartExecutor (the engine's in-memory BinaryMessenger; no Dart VM).
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the Java side's channel handlers by channel name. The "Dart side" (a test launcher) calls in
 * with invokeFromDart, listenFromDart, cancelFromDart, messageFromDart and sendFromDart, and gets
 * what the Java side sends back through a DartListener. Everything runs synchronously on the
 * calling thread; Java code that answers later (from another thread or a posted task) answers
 * through the same Result when it does.
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";
    private static final int MAX_UNDELIVERED = 1000;

    /** The Dart side's view of what Java sends to Dart. */
    public interface DartListener {
        /** A Java to Dart method call; answer it through reply (a no-op when Java wants no answer). */
        void onMethodCall(String channel, String method, Object arguments, MethodChannel.Result reply);

        /** An EventSink.success on the stream of channel. */
        void onEvent(String channel, Object event);

        /** An EventSink.error on the stream of channel. */
        void onEventError(String channel, String errorCode, String errorMessage, Object errorDetails);

        /** An EventSink.endOfStream on the stream of channel. */
        void onEndOfStream(String channel);
    }

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new ConcurrentHashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> messageHandlers = new ConcurrentHashMap<>();
    private final Map<String, Sink> activeSinks = new ConcurrentHashMap<>();
    private final List<String> undelivered = new ArrayList<>();
    private volatile DartListener dartListener;
    private volatile boolean destroyed;

    public DartExecutor() {}

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    // ---------------------------------------------------------------- Java side (BinaryMessenger)

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            messageHandlers.remove(channel);
        } else {
            messageHandlers.put(channel, handler);
        }
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeDartMethod(String channel, String method, Object arguments, MethodChannel.Result callback) {
        DartListener listener = dartListener;
        if (listener == null || destroyed) {
            record("call " + channel + " " + method + " " + arguments);
            if (callback != null) {
                callback.notImplemented();
            }
            return;
        }
        listener.onMethodCall(channel, method, arguments,
                callback != null ? new OnceResult(callback) : new OnceResult(NO_REPLY));
    }

    // ---------------------------------------------------------------- Dart side

    /** Sets (null clears) the receiver of every Java to Dart method call and event. */
    public void setDartListener(DartListener listener) {
        this.dartListener = listener;
    }

    /**
     * Calls method on the MethodChannel named channel. reply (may be null) gets exactly one answer:
     * notImplemented when no handler is registered, error("error", message, stack trace) when the
     * handler throws, otherwise whatever the handler replies (possibly later).
     */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        OnceResult result = new OnceResult(reply != null ? reply : NO_REPLY);
        MethodChannel.MethodCallHandler handler = destroyed ? null : methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (Exception e) {
            Log.e(TAG, "Uncaught exception in the handler of " + channel + " " + method, e);
            if (!result.isDone()) {
                result.error("error", e.getMessage(), stackTrace(e));
            }
        }
    }

    /** Starts listening to the EventChannel named channel; events go to the DartListener. */
    public void listenFromDart(String channel, Object arguments) {
        listenFromDart(channel, arguments, null);
    }

    /**
     * Starts listening to the EventChannel named channel. reply (may be null) gets success(null),
     * notImplemented when no stream handler is registered, or error when onListen throws. A stream
     * already listened to is cancelled first.
     */
    public void listenFromDart(String channel, Object arguments, MethodChannel.Result reply) {
        OnceResult result = new OnceResult(reply != null ? reply : NO_REPLY);
        EventChannel.StreamHandler handler = destroyed ? null : streamHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        Sink old = activeSinks.remove(channel);
        if (old != null) {
            old.active = false;
            try {
                handler.onCancel(null);
            } catch (Exception e) {
                Log.e(TAG, "Failed to cancel the earlier stream of " + channel, e);
            }
        }
        Sink sink = new Sink(channel);
        activeSinks.put(channel, sink);
        try {
            handler.onListen(arguments, sink);
        } catch (Exception e) {
            Log.e(TAG, "Failed to open the stream of " + channel, e);
            sink.active = false;
            activeSinks.remove(channel, sink);
            result.error("error", e.getMessage(), stackTrace(e));
            return;
        }
        result.success(null);
    }

    /** Stops listening to the EventChannel named channel. */
    public void cancelFromDart(String channel, Object arguments) {
        cancelFromDart(channel, arguments, null);
    }

    /**
     * Stops listening to the EventChannel named channel. reply (may be null) gets success(null), or
     * error when no stream is active or onCancel throws.
     */
    public void cancelFromDart(String channel, Object arguments, MethodChannel.Result reply) {
        OnceResult result = new OnceResult(reply != null ? reply : NO_REPLY);
        Sink sink = activeSinks.remove(channel);
        if (sink == null) {
            result.error("error", "No active stream to cancel", null);
            return;
        }
        sink.active = false;
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            try {
                handler.onCancel(arguments);
            } catch (Exception e) {
                Log.e(TAG, "Failed to close the stream of " + channel, e);
                result.error("error", e.getMessage(), stackTrace(e));
                return;
            }
        }
        result.success(null);
    }

    /**
     * Sends a message to the BasicMessageChannel named channel: it is encoded with that channel's
     * codec (StandardMessageCodec if the channel is not a BasicMessageChannel), handled, and the
     * reply decoded with the same codec. reply (may be null) gets null when no handler is registered.
     */
    @SuppressWarnings("unchecked")
    public void messageFromDart(String channel, Object message, final BasicMessageChannel.Reply<Object> reply) {
        BinaryMessageHandler handler = destroyed ? null : messageHandlers.get(channel);
        if (handler == null) {
            if (reply != null) {
                reply.reply(null);
            }
            return;
        }
        final MessageCodec<Object> codec = handler instanceof BasicMessageChannel.CodecHandler
                ? ((BasicMessageChannel.CodecHandler<Object>) handler).codec
                : StandardMessageCodec.INSTANCE;
        handler.onMessage(codec.encodeMessage(message), new BinaryReply() {
            @Override
            public void reply(ByteBuffer bytes) {
                if (reply != null) {
                    reply.reply(codec.decodeMessage(bytes));
                }
            }
        });
    }

    /** Sends raw bytes to the byte-level handler of channel; reply (may be null) gets the raw answer. */
    public void sendFromDart(String channel, ByteBuffer message, final BinaryReply reply) {
        BinaryMessageHandler handler = destroyed ? null : messageHandlers.get(channel);
        BinaryReply safeReply = reply != null ? reply : new BinaryReply() {
            @Override
            public void reply(ByteBuffer ignored) {}
        };
        if (handler == null) {
            safeReply.reply(null);
            return;
        }
        handler.onMessage(message, safeReply);
    }

    /** Names of the channels with a registered method, stream or message handler. */
    /** Whether an EventChannel stream handler is set on channel. */
    public boolean hasStreamHandler(String channel) {
        return streamHandlers.containsKey(channel);
    }

    public Set<String> registeredChannels() {
        Set<String> names = new TreeSet<>(methodHandlers.keySet());
        names.addAll(streamHandlers.keySet());
        names.addAll(messageHandlers.keySet());
        return names;
    }

    /** What Java sent to Dart while no DartListener was set (at most the last 1000). */
    public List<String> getUndelivered() {
        synchronized (undelivered) {
            return new ArrayList<>(undelivered);
        }
    }

    /** Called by the engine's destroy: later traffic is dropped and calls are not implemented. */
    public void onEngineDestroyed() {
        destroyed = true;
        for (Sink sink : activeSinks.values()) {
            sink.active = false;
        }
        activeSinks.clear();
    }

    // ---------------------------------------------------------------- internals

    private void record(String what) {
        Log.d(TAG, "Not delivered to Dart: " + what);
        synchronized (undelivered) {
            if (undelivered.size() >= MAX_UNDELIVERED) {
                undelivered.remove(0);
            }
            undelivered.add(what);
        }
    }

    private static String stackTrace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {}

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {}

        @Override
        public void notImplemented() {}
    };

    /** A Result that accepts one answer; a second one throws IllegalStateException. */
    private static final class OnceResult implements MethodChannel.Result {
        private final MethodChannel.Result target;
        private boolean done;

        OnceResult(MethodChannel.Result target) {
            this.target = target;
        }

        synchronized boolean isDone() {
            return done;
        }

        private synchronized void markDone() {
            if (done) {
                throw new IllegalStateException("Reply already submitted");
            }
            done = true;
        }

        @Override
        public void success(Object result) {
            markDone();
            target.success(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            markDone();
            target.error(errorCode, errorMessage, errorDetails);
        }

        @Override
        public void notImplemented() {
            markDone();
            target.notImplemented();
        }
    }

    /** The EventSink given to a StreamHandler; it forwards to the DartListener while active. */
    private final class Sink implements EventChannel.EventSink {
        private final String channel;
        volatile boolean active = true;

        Sink(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            DartListener listener = dartListener;
            if (!active) {
                return;
            }
            if (listener == null) {
                record("event " + channel + " " + event);
                return;
            }
            listener.onEvent(channel, event);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            DartListener listener = dartListener;
            if (!active) {
                return;
            }
            if (listener == null) {
                record("event-error " + channel + " " + errorCode + " " + errorMessage + " " + errorDetails);
                return;
            }
            listener.onEventError(channel, errorCode, errorMessage, errorDetails);
        }

        @Override
        public void endOfStream() {
            DartListener listener = dartListener;
            if (!active) {
                return;
            }
            active = false;
            activeSinks.remove(channel, this);
            if (listener == null) {
                record("end-of-stream " + channel);
                return;
            }
            listener.onEndOfStream(channel);
        }
    }
}
