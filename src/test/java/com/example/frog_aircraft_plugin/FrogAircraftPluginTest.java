/*
 * Runs the aircraft plugin's RPC channel against a MockWebServer configured as the short-link
 * host, and against the long-link manager. setUp points the plugin at the server with setupConfig.
 * Each invoke call is packed into a RequestPacket, which the dispatcher decodes, records in
 * packets and answers with a ResponsePacket. The tests trace the reply fields, error mapping, the
 * in-memory cache, cancelling by page and the published network state. They also cover calls and
 * pushes over the long link, where packets staying empty shows the proxy was bypassed.
 */
package com.example.frog_aircraft_plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldeza.breathing.DartSide;
import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.network2.NetworkState;
import app.network2.NetworkUtil;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import longlink.LongLinkManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import protocol.RequestPacket;
import protocol.ResponsePacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrogAircraftPluginTest {
    private static final String CH = "plugins.flutter.frog.io/aircraft_plugin";

    /**
     * Filled from the server's dispatcher thread in arrival order.
     */
    private final MockWebServer proxy = new MockWebServer();
    private final List<RequestPacket> packets = new ArrayList<>();
    /**
     * Held at one so a Slow request stays open until tearDown counts it down.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private DartSide dart;

    /** The RPC proxy: function "Echo" answers "obj/func:req", "Slow" waits to be released, others fail with ret 404. */
    @Before
    public void setUp() throws Exception {
        proxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // A body that is not a RequestPacket gets HTTP 400 and is not recorded.
                RequestPacket in;
                try {
                    in = RequestPacket.parseFrom(request.getBody().readByteArray());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(400);
                }
                synchronized (packets) {
                    packets.add(in);
                }
                ResponsePacket out = new ResponsePacket();
                if ("Slow".equals(in.func)) {
                    // Waits at most 5 seconds, so a Slow request cannot hold the server longer
                    // even if nothing releases it.
                    release.await(5, TimeUnit.SECONDS);
                }
                if ("Echo".equals(in.func) || "Slow".equals(in.func)) {
                    // For obj frog.UserObj, func Echo and body hi, the answer bytes spell
                    // frog.UserObj/Echo:hi.
                    out.rsp = (in.obj + "/" + in.func + ":" + new String(in.req, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                } else {
                    out.ret = 404;
                    out.desc = "no function " + in.func;
                }
                // The x-etag header is e- plus the function name, so a reply's header shows which
                // call it answered.
                return new MockResponse().setHeader("x-etag", "e-" + in.func).setBody(new Buffer().write(MessageNano.toByteArray(out)));
            }
        });
        proxy.start();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        Map<String, Object> config = new HashMap<>();
        config.put("appId", "app-7");
        config.put("application", "breathing");
        config.put("servantHost", "frog");
        config.put("shortLinkHost", "127.0.0.1");
        config.put("shortLinkPort", proxy.getPort());
        // With TLS off, the plugin speaks plain HTTP to the mock server's port on the loopback
        // host.
        config.put("openShortTls", false);
        assertEquals(true, dart.call(CH, "setupConfig", config).value);
    }

    @After
    public void tearDown() throws Exception {
        // Releasing the latch frees any handler still waiting on Slow before the server shuts
        // down.
        release.countDown();
        // The long-link manager is one shared instance, so its status is reset for the next test.
        LongLinkManager.holder.INSTANCE.getManager().changeStatus(0);
        proxy.shutdown();
    }

    private static Map<String, Object> rpc(String func, String body, boolean shortLink) {
        Map<String, Object> args = new HashMap<>();
        // The transport follows the two flags: shortLink true posts to the proxy, while false
        // leaves only the long link, as the last test shows.
        args.put("longLinkSupport", !shortLink);
        args.put("shortLinkSupport", shortLink);
        args.put("needAuthed", false);
        args.put("cmdId", 3);
        args.put("servantHost", "frog");
        args.put("servantName", "UserObj");
        args.put("url", "");
        args.put("funcName", func);
        Map<String, String> header = new HashMap<>();
        header.put("trace", "t1");
        // The header entries end up in the packet's opt map, which the first test checks through
        // trace.
        args.put("header", header);
        args.put("body", body.getBytes(StandardCharsets.UTF_8));
        return args;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> invoke(Map<String, Object> args) {
        return (Map<String, Object>) dart.call(CH, "invoke", args).value;
    }

    @Test
    public void invokePostsTheEnvelopeToTheConfiguredProxyAndRepliesWithTheBytes() {
        Map<String, Object> reply = invoke(rpc("Echo", "hi", true));
        assertEquals(true, reply.get("success"));
        assertArrayEquals("frog.UserObj/Echo:hi".getBytes(StandardCharsets.UTF_8), (byte[]) reply.get("data"));
        assertEquals(200, reply.get("httpStatusCode"));
        assertEquals("e-Echo", reply.get("x-etag"));
        // host names the short-link host the reply came from; the cached reply below has none.
        assertEquals("127.0.0.1", reply.get("host"));
        Map<String, String> opt = packets.get(0).opt;
        assertEquals("app-7", opt.get("appid"));
        assertEquals("breathing", opt.get("application"));
        assertEquals("t1", opt.get("trace"));
        // isVpn is not among the call's arguments, so the plugin adds it itself, as a string.
        assertEquals("0", opt.get("isVpn"));
    }

    @Test
    public void serverFailureAndBadArgumentsAreTold() {
        Map<String, Object> reply = invoke(rpc("Missing", "x", true));
        assertEquals(false, reply.get("success"));
        assertEquals(404, reply.get("errorCode"));
        assertEquals("no function Missing", reply.get("message"));
        Map<String, Object> bad = rpc("Echo", "x", true);
        bad.remove("body");
        // A missing key is only logged: Dart gets no reply.
        assertNull(dart.call(CH, "invoke", bad, 300));
    }

    @Test
    public void cachedCallIsAnsweredFromMemoryTheSecondTime() {
        Map<String, Object> args = rpc("Echo", "c", true);
        // With cacheType 1, packets stays at 1 after two identical calls and reaches 2 only with
        // the uncached call.
        args.put("cacheType", 1);
        Map<String, Object> first = invoke(args);
        Map<String, Object> second = invoke(args);
        assertArrayEquals((byte[]) first.get("data"), (byte[]) second.get("data"));
        assertEquals(1, packets.size());
        assertNull(second.get("host"));
        invoke(rpc("Echo", "c", true));
        assertEquals(2, packets.size());
    }

    @Test
    public void cancelRequestEndsThePagesCallsInFlight() throws Exception {
        Map<String, Object> args = rpc("Slow", "s", true);
        args.put("pageObj", "home");
        final Object[] got = new Object[1];
        // Invoked without waiting, so the call stays open while the proxy holds the Slow answer.
        dart.dart.invokeFromDart(CH, "invoke", args, new MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { got[0] = m; }
            public void notImplemented() { got[0] = "notImplemented"; }
        });
        // Waits until the proxy has recorded the packet, so the cancel meets a call already in
        // flight.
        for (int i = 0; i < 200 && packets.isEmpty(); i++) DartSide.sleep(10);
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("pageObj", "home");
        // cancelRequest names the page, not the call.
        dart.call(CH, "cancelRequest", cancel, 100);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            DartSide.idle();
            DartSide.sleep(10);
        }
        Map<?, ?> reply = (Map<?, ?>) got[0];
        assertEquals(false, reply.get("success"));
        assertEquals(-1, reply.get("errorCode"));
        // Cancelled while the proxy still holds the answer: OkHttp fails the call ("Canceled" or "Socket closed").
        assertEquals(1, release.getCount());
    }

    @Test
    public void networkStatusIsThePublishedState() {
        NetworkUtil.updatePublishedState(new NetworkState(true, "wifi"));
        assertEquals(true, dart.call(CH, "networkStatus", null).value);
        NetworkUtil.updatePublishedState(new NetworkState(false, "none"));
        assertEquals(false, dart.call(CH, "networkStatus", null).value);
    }

    @Test
    public void longLinkCarriesCallsWhenUpAndPushesAndStatusReachDart() throws Exception {
        LongLinkManager link = LongLinkManager.holder.INSTANCE.getManager();
        // The asserted events pair status 4 with onLongConnected and status 0 with
        // onLongConnectedFail.
        link.changeStatus(4);
        Map<String, String> opt = new HashMap<>();
        opt.put("k", "v");
        link.push(7, 2, new byte[]{1, 2}, opt);
        link.changeStatus(0);
        link.changeStatus(4);
        DartSide.idle();
        // The push comes first, ahead of the three status events; its byte array prints as [B plus
        // a hash, so only the two ends of the line are compared.
        assertTrue(dart.received.get(0).startsWith(CH + " onPushBytes [7, 2, [B"));
        assertTrue(dart.received.get(0).endsWith(", {k=v}]"));
        assertEquals(CH + " onLongConnected null", dart.received.get(1));
        assertEquals(CH + " onLongConnectedFail null", dart.received.get(2));
        assertEquals(CH + " onLongConnected null", dart.received.get(3));

        final Object[] got = new Object[1];
        dart.dart.invokeFromDart(CH, "invoke", rpc("Echo", "ll", false), new MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { }
            public void notImplemented() { }
        });
        // The newest task is the one this invoke queued; its cmdId and packet come from the rpc
        // arguments.
        LongLinkManager.Task task = link.getTasks().get(link.getTasks().size() - 1);
        assertEquals(3, task.getCmdId());
        assertEquals("frog.UserObj", RequestPacket.parseFrom(task.getPacket()).obj);
        ResponsePacket answer = new ResponsePacket();
        answer.rsp = new byte[]{9};
        // Answering the task by its id completes the Dart call with the response bytes.
        link.reply(task.getId(), MessageNano.toByteArray(answer), 0, null);
        DartSide.idle();
        assertArrayEquals(new byte[]{9}, (byte[]) ((Map<?, ?>) got[0]).get("data"));
        // No packet reached the proxy, so the call went over the long link only.
        assertTrue(packets.isEmpty());
    }
}
