package com.ralnetra.frog_report_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.beldeza.breathing.DartSide;
import com.google.protobuf.nano.MessageNano;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;
import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.velvidex.lib.insight.util.Util;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network2.NetworkUtil;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import protocol.RequestPacket;
import protocol.ResponsePacket;
import stat_pb.nano.StatCommon$TrackingParam;
import stat_pb.nano.StatCommon$TrackingParamList;
import stat_pb.nano.StatCommon$TrackingReq;

/**
 * Report plugin over the Insight library, against a tracking server on 127.0.0.1 (MockWebServer)
 * that decodes each post. Insight is a process singleton, so every test looks only for its own
 * event names among the posts.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogReportPluginTest {
    private static final String CH = "plugins.flutter.frog.io/report_plugin";
    private static final MockWebServer server = new MockWebServer();
    /** Every post received: the packet and the request inside it. */
    private static final List<Object[]> posts = new CopyOnWriteArrayList<>();
    /** The ret the server answers with (0 = accepted). */
    private static volatile int answerRet;

    private FlutterEngine engine;
    private DartSide dart;

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    RequestPacket packet = RequestPacket.parseFrom(request.getBody().readByteArray());
                    posts.add(new Object[]{packet, MessageNano.mergeFrom(new StatCommon$TrackingReq(), packet.req)});
                    ResponsePacket answer = new ResponsePacket();
                    answer.ret = answerRet;
                    answer.desc = answerRet == 0 ? "" : "rejected";
                    return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(answer)));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() {
        // The tracking host comes from initReport ("host"); scheme and port from the profile.
        ZTEasyFuncProfile profile = new ZTEasyFuncProfile();
        profile.scheme = "http";
        profile.port = server.getPort();
        ZTEasyFunction.setsProfile(profile);
        // What the start publishes from the system's network state.
        NetworkUtil.available = true;
        NetworkUtil.networkType = "wifi";
        answerRet = 0;
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        Map<String, Object> insight = new HashMap<>();
        insight.put("appKey", "k1");
        insight.put("appName", "breathing");
        insight.put("host", "127.0.0.1");
        insight.put("servantHost", "stat");
        insight.put("headerProjectId", "p9");
        insight.put("headerDeviceType", "android");
        insight.put("headerName", "bz");
        insight.put("headerKey", "secret");
        Map<String, Object> configInfo = new HashMap<>();
        configInfo.put("umengAppId", "u");
        configInfo.put("umengPushSecret", "s");
        configInfo.put("adServerHost", "ad");
        configInfo.put("serviceAppId", "7");
        configInfo.put("insight", insight);
        assertEquals("success", dart.call(CH, "initReport", map("app_id", "1001", "configInfo", configInfo)).kind);
        assertEquals("success", dart.call(CH, "enableTaskRun", null).kind);
    }

    @After
    public void tearDown() {
        engine.destroy();
    }

    @Test
    public void configuredParamsAndSignTravelWithACommittedEvent() throws Exception {
        dart.call(CH, "onLogin", map("uid", "u42"));
        dart.call(CH, "setupBusiPublicParams", map("map", map("channel", "gp")));
        dart.call(CH, "updateOaId", map("oaid", "oa-1"), 100);
        assertEquals("success", dart.call(CH, "commitEvent", map("eventId", "cfg_open")).kind);

        Object[] post = awaitPost("cfg_open");
        RequestPacket packet = (RequestPacket) post[0];
        StatCommon$TrackingReq req = (StatCommon$TrackingReq) post[1];
        assertEquals("stat.StatCommon", packet.obj);
        assertEquals("Tracking", packet.func);
        assertEquals("breathing", req.application);
        assertEquals("u42", param(event(req, "cfg_open").trackingParams, "uid").value);
        assertEquals("gp", param(req.publicTrackingParams, "channel").value);
        assertEquals("oa-1", param(req.publicTrackingParams, "oaid").value);
        assertEquals("1001", param(req.publicTrackingParams, "app_id").value);
        // sign: MD5 of appKey + unix seconds + the request without its sign
        String sign = req.sign;
        req.sign = "";
        byte[] unsigned = MessageNano.toByteArray(req);
        assertEquals(Util.shaEncrypt("MD5", concat(("k1" + req.timestamp).getBytes(), unsigned)), sign);
        req.sign = sign;
        // key: SHA-256 of host.servant+func+headers, the signed request, then unix + headerKey
        Map<String, String> opt = packet.opt;
        assertEquals(String.valueOf(req.timestamp), opt.get("unix"));
        byte[] head = ("stat.StatCommonTrackingp9androidbz").getBytes();
        byte[] tail = (req.timestamp + "secret").getBytes();
        assertEquals(Util.shaEncrypt("SHA-256", concat(head, MessageNano.toByteArray(req), tail)), opt.get("key"));
    }

    @Test
    public void appliedEventsWaitForTheSendIntervalThenGoInOnePost() throws Exception {
        dart.call(CH, "reportEvent", map("eventId", "batch_a"));
        dart.call(CH, "reportValuesEvent", map("eventId", "batch_b", "map", map("score", 3.0, "n", 2)));
        dart.call(CH, "reportEntry", map("eventId", "batch_c", "entry", map("page", "home")));
        DartSide.sleep(800);
        assertNull(findPost("batch_a"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        StatCommon$TrackingReq req = (StatCommon$TrackingReq) awaitPost("batch_a")[1];
        assertNotNull(event(req, "batch_b"));
        assertNotNull(event(req, "batch_c"));
        // 3.0 is kept as a float through the stored JSON ("score#"), so it is sent typed 3.
        StatCommon$TrackingParam score = param(event(req, "batch_b").trackingParams, "score");
        assertEquals(3, score.trackingParamType);
        assertEquals(1, param(event(req, "batch_b").trackingParams, "n").trackingParamType);
        assertEquals("home", param(event(req, "batch_c").trackingParams, "page").value);
    }

    @Test
    public void uploadResultsReachDartAsSuccessOrFailEvents() throws Exception {
        answerRet = 500123;
        dart.call(CH, "commitEvent", map("eventId", "res_bad"));
        awaitPost("res_bad");
        assertTrue(awaitReceived("onFail", "code=500123"));

        // 200000002 is one of the codes taken as accepted.
        answerRet = 200000002;
        dart.call(CH, "commitEvent", map("eventId", "res_dup"));
        awaitPost("res_dup");
        assertTrue(awaitReceived("onSuccess", "code=200000002"));
    }

    @Test
    public void adActiveCarriesStoredIdsAndNeedsAReportType() throws Exception {
        dart.call(CH, "setupBusiPublicParams", map("map", map("android_id", "aid-9", "gaid", "")));
        dart.call(CH, "reportAdActive", map("appsflyerId", "af-0"), 100);
        dart.call(CH, "commitEvent", map("eventId", "ad_marker"));
        StatCommon$TrackingReq first = (StatCommon$TrackingReq) awaitPost("ad_marker")[1];
        assertNull(event(first, "client_activate_event"));

        dart.call(CH, "reportAdActive", map("reportType", 1, "appsflyerId", "af-1"), 100);
        StatCommon$TrackingParamList ad = null;
        for (long end = System.currentTimeMillis() + 10000; ad == null && System.currentTimeMillis() < end; DartSide.sleep(50)) {
            for (Object[] p : posts) {
                StatCommon$TrackingParamList e = event((StatCommon$TrackingReq) p[1], "client_activate_event");
                if (e != null && param(e.trackingParams, "vendors_id") != null
                        && "af-1".equals(param(e.trackingParams, "vendors_id").value)) {
                    ad = e;
                }
            }
        }
        assertNotNull(ad);
        assertEquals("aid-9", param(ad.trackingParams, "android_id").value);
        // a blank gaid is left out
        assertNull(param(ad.trackingParams, "gaid"));
    }

    @Test
    public void deviceInfoAndNetworkType() {
        Map<?, ?> info = (Map<?, ?>) dart.call(CH, "appDeviceInfo", null).value;
        // the empty-id provider answers "", and the System android_id is unset on this host
        assertEquals("", info.get("oaid"));
        assertTrue(info.containsKey("androidId"));
        assertEquals("wifi", dart.call(CH, "getNetWorkType", null).value);
    }

    private Object[] awaitPost(String event) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; DartSide.sleep(50)) {
            Object[] p = findPost(event);
            if (p != null) return p;
        }
        throw new AssertionError("no post with " + event);
    }

    private boolean awaitReceived(String method, String text) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; DartSide.sleep(50)) {
            DartSide.idle();
            for (String r : dart.received) {
                if (r.contains(" " + method + " ") && r.contains(text)) return true;
            }
        }
        return false;
    }

    private static Object[] findPost(String event) {
        for (Object[] p : posts) {
            if (event((StatCommon$TrackingReq) p[1], event) != null) return p;
        }
        return null;
    }

    private static StatCommon$TrackingParamList event(StatCommon$TrackingReq req, String name) {
        for (StatCommon$TrackingParamList e : req.trackingParamList) {
            if (name.equals(e.event)) return e;
        }
        return null;
    }

    private static StatCommon$TrackingParam param(StatCommon$TrackingParam[] params, String key) {
        for (StatCommon$TrackingParam p : params) {
            if (key.equals(p.key)) return p;
        }
        return null;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        ByteBuffer b = ByteBuffer.allocate(n);
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
