/*
 * Stands in for the Dart half of a Flutter engine in Robolectric tests. Calls go out through the
 * DartExecutor, sent to listen or cancel when the channel has a stream handler. call then runs the
 * main looper until a Result callback fills a Reply or the timeout passes. As the executor's
 * DartListener, it records every method call, event, event error and end of stream that Java sends
 * into a lock-guarded list and echoes each one to the given consumer. line and fromJson turn a
 * text line "channel method json" into a call with plain Java arguments.
 */
package com.beldeza.breathing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.function.Consumer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart side over the engine's messenger: sends calls, waits for replies, records what Java sends back. */
public class DartSide implements DartExecutor.DartListener {
    /** A reply to one call: kind is "success", "error" or "notImplemented". */
    public static final class Reply {
        /**
         * Stays null until one of the Result callbacks runs; call relies on this to tell whether a
         * reply has come.
         */
        public String kind;
        public Object value;
        public String code;
        public String message;

        @Override
        public String toString() {
            if ("success".equals(kind)) return "success " + value;
            if ("error".equals(kind)) return "error " + code + ": " + message;
            return String.valueOf(kind);
        }
    }

    public final DartExecutor dart;
    /** Every call and event that Java sent to Dart, as "channel method args" or "channel event value". */
    public final List<String> received = new ArrayList<>();
    private final Consumer<String> out;

    public DartSide(DartExecutor dart, Consumer<String> out) {
        this.dart = dart;
        this.out = out;
        // Registering as listener is what makes Java-to-Dart traffic land in received.
        dart.setDartListener(this);
    }

    /** Sends one call and waits (running the main looper) up to timeoutMs for its reply; null if none came. */
    public Reply call(String channel, String method, Object args, long timeoutMs) {
        final Reply reply = new Reply();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object v) { reply.kind = "success"; reply.value = v; }
            public void error(String c, String m, Object d) { reply.kind = "error"; reply.code = c; reply.message = m; }
            public void notImplemented() { reply.kind = "notImplemented"; }
        };
        // On a channel with a stream handler, "listen" and "cancel" open and close the stream
        // instead of going out as ordinary calls; every other method is invoked normally.
        boolean stream = dart.hasStreamHandler(channel);
        if (stream && "listen".equals(method)) {
            dart.listenFromDart(channel, args, result);
        } else if (stream && "cancel".equals(method)) {
            dart.cancelFromDart(channel, args, result);
        } else {
            dart.invokeFromDart(channel, method, args, result);
        }
        long end = System.currentTimeMillis() + timeoutMs;
        // The looper runs before the first check, so a reply posted to the main thread is seen
        // even with a timeoutMs of 0; the thread sleeps 10 ms between checks.
        do {
            idle();
            if (reply.kind != null) return reply;
            sleep(10);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    public Reply call(String channel, String method, Object args) {
        return call(channel, method, args, 5000);
    }

    /** Runs one line "channel method json" and returns the printed reply line. */
    public String line(String line) throws JSONException {
        // Splitting into at most three pieces keeps the spaces inside the JSON, so "ch m {"a": 1}"
        // sends the map {a=1}, while a line of two words sends null args.
        String[] parts = line.trim().split("\\s+", 3);
        Object args = parts.length > 2 ? fromJson(parts[2]) : null;
        Reply r = call(parts[0], parts[1], args);
        // A call that times out prints "no reply"; otherwise the Reply text follows, for example
        // "ch m -> success 3".
        return parts[0] + " " + parts[1] + " -> " + (r == null ? "no reply" : r);
    }

    public static void idle() {
        // Runs the tasks queued on Robolectric's main looper; this is how replies and messages
        // posted to the main thread are delivered in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    public static Object fromJson(String json) throws JSONException {
        // nextValue reads a single JSON value of any kind, so "3", "\"s\"" and "[1]" are all
        // accepted as arguments.
        return convert(new JSONTokener(json).nextValue());
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, convert(o.get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(convert(a.get(i)));
            return list;
        }
        // JSON null becomes Java null, so handlers see a missing value and not the JSONObject.NULL
        // marker.
        if (v == JSONObject.NULL) return null;
        // Dart's Uint8List (byte[] on the Java side) is written "bytes:<base64>".
        if (v instanceof String && ((String) v).startsWith("bytes:")) return java.util.Base64.getDecoder().decode(((String) v).substring(6));
        // Dart's Int64List (long[]) is written "int64:<n>,<n>,...".
        if (v instanceof String && ((String) v).startsWith("int64:")) return java.util.Arrays.stream(((String) v).substring(6).split(",")).mapToLong(Long::parseLong).toArray();
        // A Long that fits in an int is narrowed, so handlers that cast to Integer get one: 3
        // becomes Integer 3, while 5000000000 stays a Long.
        if (v instanceof Long && (Long) v == ((Long) v).intValue()) return ((Long) v).intValue();
        return v;
    }

    private void record(String s) {
        // Guarded because the tests read the list under the same lock while the looper or another
        // thread may be recording.
        synchronized (received) {
            received.add(s);
        }
        out.accept("to dart: " + s);
    }

    @Override
    public void onMethodCall(String channel, String method, Object args, MethodChannel.Result reply) {
        record(channel + " " + method + " " + args);
        // Answering notImplemented completes Java's pending Result; a null Result means no reply
        // was asked for.
        if (reply != null) reply.notImplemented();
    }

    @Override
    public void onEvent(String channel, Object event) {
        record(channel + " event " + event);
    }

    @Override
    public void onEventError(String channel, String code, String msg, Object details) {
        record(channel + " error " + code + ": " + msg);
    }

    @Override
    public void onEndOfStream(String channel) {
        record(channel + " end");
    }
}
