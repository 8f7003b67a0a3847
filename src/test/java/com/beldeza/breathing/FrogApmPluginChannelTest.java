/*
 * Drives FrogApmPlugin over its method channel from a DartSide and checks what the APM code hands
 * to the Insight tracker. Insight's private statDelegate is swapped for a recorder that logs each
 * init, apply and commit into sink as a string. setUp resets the startup tracer and push listeners
 * and builds a fresh FlutterEngine with the generated plugins; tearDown puts the saved delegate
 * back and clears the HTTP listener, the push listeners and the frame-drop flag. Most tests attach
 * an activity and call initAPM first, because initAPM fails without a context; report works
 * without it. Channel results are compared as text, such as "success true" or "error error: …".
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.apm.helper.NetworkCallerFilter;
import com.qualara.lib.apm.matrixtracer.flutterTracer.FlutterFrameDropTracer;
import com.qualara.lib.apm.trace.startup.StartupTracer;
import com.velvidex.lib.insight.api.Insight;
import com.velvidex.lib.insight.global.InsightConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import delegate.InsightDelegate;
import apm.tasks.EvilStackReporter;
import app.network2.NetworkUtil;
import evilstack.EvilStack;
import evilstack.FrameDropInfo;
import evilstack.StackFrame;
import exception.ErrorException;
import http.HttpManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import push.PushDispatcher;
import request.HttpFunction;

/**
 * Each APM job from the Dart call on plugins.flutter.frog.io/frog_apm_plugin (FrogApmPlugin, as the
 * registrant adds it) to what reaches the Insight tracker, whose delegate is a recorder here.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogApmPluginChannelTest {
    private static final String CH = "plugins.flutter.frog.io/frog_apm_plugin";

    /**
     * Tests read entries by position, so sink.clear() before the step under test makes index 0 the
     * first event of that step.
     */
    private final List<String> sink = new CopyOnWriteArrayList<>();
    /**
     * Renders each delegate call as verb, name and params, with the params printed by
     * Map.toString, e.g. commit room_enter {room=r1}.
     */
    private final InsightDelegate recorder = new InsightDelegate() {
        public void init(InsightConfig config) { sink.add("init " + config.getCustomAppId()); }

        public void apply(String name, Map<String, Object> params) { sink.add("apply " + name + " " + params); }

        public void commit(String name, Map<String, Object> params) { sink.add("commit " + name + " " + params); }
    };
    /**
     * Holds the delegate installed before the test, which tearDown restores.
     */
    private Object savedDelegate;
    private FlutterEngine engine;
    private DartSide dart;

    /**
     * statDelegate is private in Insight, so it is reached by reflection.
     */
    private static Field delegateField() throws Exception {
        Field f = Insight.class.getDeclaredField("statDelegate");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        savedDelegate = delegateField().get(Insight.getInstance());
        delegateField().set(Insight.getInstance(), recorder);
        // The startup tracer keeps launchCost, the cancel flag and the recorded stamps between
        // uses, so these are reset before each test.
        StartupTracer tracer = APMMgr.getStartupTracer();
        tracer.launchCost = 0;
        tracer.reportCancelled = false;
        tracer.launchTraceMap.clear();
        // Cleared so that listeners registered by an earlier init do not receive the status
        // changes a later test sends.
        PushDispatcher.getInstance().listeners.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The engine starts with no activity attached; attachAndInit adds one.
        engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() throws Exception {
        // Restoring the delegate and clearing the static HTTP listener and frame-drop flag keep
        // this test's hooks out of the next test.
        delegateField().set(Insight.getInstance(), savedDelegate);
        HttpManager.setListener(null);
        PushDispatcher.getInstance().listeners.clear();
        FlutterFrameDropTracer.started = false;
    }

    private String call(String method, Object args) {
        // String.valueOf turns a call with no reply into the text null, which some tests compare
        // against.
        return String.valueOf(dart.call(CH, method, args, 1000));
    }

    /**
     * Every init here uses app id 2002 with debug and collection on; only enableFlutterFps varies.
     */
    private static Map<String, Object> initArgs(boolean flutterFps) {
        Map<String, Object> args = new HashMap<>();
        args.put("customAppId", "2002");
        args.put("isDebug", true);
        args.put("isDebugBuildType", true);
        args.put("oversea", false);
        args.put("enableCollect", true);
        args.put("enableFlutterFps", flutterFps);
        args.put("insightArgs", new HashMap<>());
        return args;
    }

    private void attachAndInit(boolean flutterFps) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);
        assertEquals("success true", call("initAPM", initArgs(flutterFps)));
    }

    private void waitForSink(int size) {
        // Polls every 20 ms, calling DartSide.idle each time, for up to 5 seconds. On timeout it
        // returns quietly, and the size assertions that follow report the failure.
        for (long end = System.currentTimeMillis() + 5000; sink.size() < size && System.currentTimeMillis() < end; ) {
            DartSide.sleep(20);
            DartSide.idle();
        }
    }

    /**
     * Takes alternating keys and values; a non-String key throws ClassCastException, and an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void initApmStartsTheTrackerAndNeedsTheActivity() {
        // Before an activity is attached the options have no context.
        assertEquals("error error: dyapm context is null! ", call("initAPM", initArgs(true)));
        attachAndInit(true);
        assertEquals("init 2002", sink.get(0));
        assertEquals("commit zt_apm_init {}", sink.get(1));
        // The options hold the application, not the activity used for attaching.
        assertEquals(APMMgr.getsApmOptions().getContext(), RuntimeEnvironment.getApplication());
        // changeTopPage (joined from app.apm) is only acknowledged.
        assertEquals("success null", call("changeTopPage", map("topPageName", "room")));
    }

    @Test
    public void launchTraceIsCommittedOnceAndNotAfterCancel() {
        attachAndInit(true);
        sink.clear();
        // Seven stamps are taken 100 ms apart on the shadow clock, so six steps separate app_start
        // from flutter_first_screen_end, which is the launch_total_cost=600 asserted below.
        String[] stamps = {"app_start", "app_end", "flutter_create_app_start", "flutter_create_app_end",
                "flutter_plugin_init_start", "flutter_plugin_init_end", "flutter_first_screen_end"};
        for (String type : stamps) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            assertEquals("success null", call("recordingLaunchTraceByType", map("type", type)));
        }
        assertEquals("success null", call("reportingLaunchTrace", null));
        // The second report commits nothing, so sink stays at one entry.
        assertEquals("success null", call("reportingLaunchTrace", null));
        assertEquals(1, sink.size());
        assertTrue(sink.get(0), sink.get(0).startsWith("commit zt_apm_launch_trace "));
        assertTrue(sink.get(0), sink.get(0).contains("launch_total_cost=600"));

        StartupTracer tracer = APMMgr.getStartupTracer();
        // With launchCost back at 0, as setUp leaves it, the cancel is the only other change
        // before the next report, which then commits nothing.
        tracer.launchCost = 0;
        assertEquals("success null", call("cancelReportingLaunchTrace", null));
        assertEquals("success null", call("reportingLaunchTrace", null));
        assertEquals(1, sink.size());
    }

    @Test
    public void reportFpsIsAppliedAndNeedsEveryCounter() {
        attachAndInit(true);
        sink.clear();
        // reportFps sends no reply, so the result reads null; its apply arrives later, hence the
        // wait.
        assertEquals("null", call("reportFps", map("fps", 58, "refreshRate", 60, "initFps", 50, "residingFps", 59,
                "shutter", 2, "initShutter", 5, "residingShutter", 1, "currentPageName", "home")));
        waitForSink(1);
        assertTrue(sink.get(0), sink.get(0).startsWith("apply cl_apm_flutter_fps "));
        assertTrue(sink.get(0), sink.get(0).contains("top_view=home"));
        // Leaving out initFps and the other counters fails on a Kotlin Int cast, which comes back
        // as a channel error.
        assertEquals("error error: null cannot be cast to non-null type kotlin.Int",
                call("reportFps", map("fps", 58, "refreshRate", 60)));
    }

    @Test
    public void frameDropIsDroppedUntilTheNativeTracerStarted() {
        attachAndInit(true);
        sink.clear();
        // start and end are Long values 400 ms apart, matching dropDuration.
        Map<String, Object> drop = map("start", 1700000000000L, "end", 1700000000400L, "dropDuration", 400,
                "currentPageName", "room", "previousPage", "home", "changePage", false);
        // No reply, and with the tracer not started the queued dump sends nothing.
        assertEquals("null", call("reportFlutterframdrop", drop));
        // The pause gives the queued dump time to run before the test checks that nothing was
        // recorded.
        DartSide.sleep(300);
        assertTrue(sink.isEmpty());
        // start as an Int fails the Long cast.
        drop.put("start", 5);
        assertTrue(call("reportFlutterframdrop", drop).startsWith("error error: "));
    }

    /**
     * Uses the same alternating layout as map: an Integer id, then a String name, per frame.
     */
    private static List<StackFrame> stack(Object... idName) {
        List<StackFrame> frames = new ArrayList<>();
        for (int i = 0; i < idName.length; i += 2) {
            StackFrame frame = new StackFrame();
            frame.id = (Integer) idName[i];
            frame.name = (String) idName[i + 1];
            frames.add(frame);
        }
        return frames;
    }

    @Test
    public void evilStackGroupsStacksHoldingTheGroupsLastFrame() {
        // B holds A's last frame 2(b), C does not: groups (A, 2) and (C, 1); the key is A's last id.
        List<List<StackFrame>> stacks = new ArrayList<>();
        stacks.add(stack(1, "a", 2, "b"));
        stacks.add(stack(3, "c", 2, "b"));
        stacks.add(stack(4, "d"));
        EvilStack result = EvilStackReporter.findMaxRepeat(stacks, new FrameDropInfo());
        // maxRepeat 2 is the group of A and B.
        assertEquals(2, result.maxRepeat);
        assertEquals(2L, result.stackKey);
        assertEquals(2, result.allStacks.size());
        // A leading empty stack is skipped; only empty stacks give no result.
        stacks.add(0, new ArrayList<>());
        assertEquals(2L, EvilStackReporter.findMaxRepeat(stacks, new FrameDropInfo()).stackKey);
        // A list holding only the empty stack gives null.
        assertEquals(null, EvilStackReporter.findMaxRepeat(stacks.subList(0, 1), new FrameDropInfo()));
    }

    @Test
    public void reportCommitsTheCustomEvent() {
        // Without initAPM, report still commits through the recorder, with its params rendered as
        // {room=r1}.
        assertEquals("success true", call("report", map("eventId", "room_enter", "params", map("room", "r1"))));
        assertEquals("commit room_enter {room=r1}", sink.get(0));
    }

    /** A call of module "room", servant "RoomObj", func "enter". */
    private static HttpFunction<MessageNano, MessageNano> function(boolean shortLink) {
        // The anonymous response type's mergeFrom reads nothing, so any response body is ignored.
        HttpFunction<MessageNano, MessageNano> f = new HttpFunction<MessageNano, MessageNano>("room", "RoomObj", "enter", new MessageNano() {
            @Override
            public MessageNano mergeFrom(CodedInputByteBufferNano input) {
                return this;
            }
        }) {
            @Override
            public boolean shortLinkSupport() {
                // shortLinkSupport returns the flag; the successful call below passes false and is
                // reported with net_channel=2.
                return shortLink;
            }
        };
        f.tag = System.currentTimeMillis();
        f.timeout = 3000;
        return f;
    }

    @Test
    public void rpcCallsAndLongLinkStatusAreMonitored() {
        attachAndInit(true);
        // Network availability and a caller-filter sampleRate of 1 are set before the calls the
        // test expects to be reported.
        NetworkUtil.available = true;
        ((NetworkCallerFilter) APMMgr.getsApmOptions().getNetworkConfig().getCallerFilter()).sampleRate = 1f;
        sink.clear();
        // Calling the listener in place after initAPM reports a finished RPC without any network
        // traffic.
        HttpManager.listener.onSuccess(function(false), 200);
        waitForSink(1);
        assertTrue(sink.get(0), sink.get(0).startsWith("apply zt_apm_network "));
        assertTrue(sink.get(0), sink.get(0).contains("path=room.RoomObj.enter"));
        // path joins module, servant and func with dots.
        assertTrue(sink.get(0), sink.get(0).contains("net_channel=2"));

        // Codes -9001/-9004/-9005 are never sent; a 404 is.
        HttpManager.listener.onFail(function(true), new ErrorException(-9004, "skip"));
        HttpManager.listener.onFail(function(true), new ErrorException(404, "not found"));
        waitForSink(2);
        // The extra 200 ms lets a late report of the -9004 failure show up before the count is
        // checked.
        DartSide.sleep(200);
        assertEquals(2, sink.size());
        assertTrue(sink.get(1), sink.get(1).contains("error_code=404"));

        // Only a change of connected state (4) is reported; -1 never is.
        sink.clear();
        // -1 is ignored, the repeated 4 is no change, and 2 is a change, so two reports arrive: 4,
        // then 2.
        for (int status : new int[]{-1, 4, 4, 2}) {
            for (PushDispatcher.RoomShareListener l : PushDispatcher.getInstance().listeners) {
                // Every registered listener receives each status in turn.
                l.onStatusChanged(status);
            }
        }
        waitForSink(2);
        DartSide.sleep(200);
        assertEquals(2, sink.size());
        assertTrue(sink.get(0), sink.get(0).contains("longlink_status=4"));
        assertTrue(sink.get(1), sink.get(1).contains("longlink_status=2"));
    }
}
