/*
 * Checks that APM, once APMMgr is started with an InsightReport reporter, passes its trace beans
 * and Flutter FPS samples on to the Insight tracker as init, commit and apply calls. setUp uses
 * reflection to replace the tracker's statDelegate field with a recorder that writes each call as
 * one string into sink. tearDown puts the earlier delegate back. Each test therefore starts APM
 * through init, feeds beans through the report observer or FlutterFpsMonitor, and matches the
 * strings in sink in arrival order.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.apm.APMOptions;
import com.qualara.lib.apm.config.APMInsightConfig;
import com.qualara.lib.apm.matrixtracer.FlutterFpsMonitor;
import com.qualara.lib.apm.reporter.InsightReport;
import com.qualara.lib.apm.trace.TraceBean;
import com.velvidex.lib.insight.api.Insight;
import com.velvidex.lib.insight.global.InsightConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import delegate.InsightDelegate;

/**
 * APM's reports reaching the Insight tracker (InsightReport, FlutterFpsMonitor). The tracker's
 * delegate (a process singleton) is swapped for a recorder during each test and put back after.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogApmPluginSinkTest {
    /** "apply name params" / "commit name params" / "init customAppId". */
    private final List<String> sink = new CopyOnWriteArrayList<>();
    /**
     * Read before the recorder is set, so tearDown can restore it; without that, later tests in
     * the same process would keep writing into this test's sink.
     */
    private Object saved;

    /**
     * Map params are written through their toString, so tests that send several keys match
     * substrings rather than whole strings.
     */
    private final InsightDelegate recorder = new InsightDelegate() {
        public void init(InsightConfig config) { sink.add("init " + config.getCustomAppId()); }

        public void apply(String name, Map<String, Object> params) { sink.add("apply " + name + " " + params); }

        public void commit(String name, Map<String, Object> params) { sink.add("commit " + name + " " + params); }
    };

    /**
     * Looks the field up anew on each call; setAccessible lets the test read and write it whatever
     * its declared access.
     */
    private static Field delegateField() throws Exception {
        Field f = Insight.class.getDeclaredField("statDelegate");
        f.setAccessible(true);
        return f;
    }

    /**
     * Re-initialises APMMgr on every call with the Robolectric application, Flutter mode, the
     * per-test FPS switch, app id 2002 and an InsightReport; the start alone already yields "init
     * 2002" and "commit zt_apm_init {}".
     */
    private void init(boolean flutterFps) {
        APMMgr.init(APMOptions.newAPMOptions().setContext(RuntimeEnvironment.getApplication())
                .setFlutterProject(true).enableFlutterFps(flutterFps).insightConfig(new APMInsightConfig("2002"))
                .addReporter(new InsightReport()).build());
    }

    @Before
    public void setUp() throws Exception {
        // The get must come before the set, or saved would hold the recorder itself and tearDown
        // would restore nothing.
        saved = delegateField().get(Insight.getInstance());
        delegateField().set(Insight.getInstance(), recorder);
    }

    @After
    public void tearDown() throws Exception {
        delegateField().set(Insight.getInstance(), saved);
    }

    private static TraceBean bean(int type, String eventId, Object param) {
        TraceBean bean = new TraceBean();
        bean.setTraceType(type);
        bean.setEventId(eventId);
        bean.setParam(param);
        return bean;
    }

    @Test
    public void startInitsTheTrackerAndLaunchTraceIsCommitted() {
        init(true);
        assertEquals("init 2002", sink.get(0));
        assertEquals("commit zt_apm_init {}", sink.get(1));
        Map<String, Long> costs = new HashMap<>();
        costs.put("launch_total_cost", 780L);
        // Of these three reports exactly one reaches the tracker: the launch-trace commit carrying
        // the map text.
        APMMgr.getsApmOptions().getReportObserver().reportTraceBean(bean(10, null, costs));
        APMMgr.getsApmOptions().getReportObserver().reportTraceBean(bean(11, null, costs));
        // type 11 with a param that is no map is not sent
        APMMgr.getsApmOptions().getReportObserver().reportTraceBean(bean(11, null, "x"));
        // Two entries come from the start and one from the reports above.
        assertEquals(3, sink.size());
        assertEquals("commit zt_apm_launch_trace {launch_total_cost=780}", sink.get(2));
    }

    @Test
    public void networkAndLongLinkBeansAreApplied() {
        init(true);
        // Drops the start entries so the bean results sit at index 0 and 1.
        sink.clear();
        // The asserts below show how the fields map: the event id becomes event_type, the param
        // becomes path, and the caller path goes out as platform_key_str_1.
        TraceBean net = bean(30, "3", "room.RoomObj.enter");
        net.setCostTime(120);
        net.setErrorCode(404);
        net.setCallerPath("extra");
        net.getExtParams().putInt("net_channel", 1);
        APMMgr.getsApmOptions().getReportObserver().reportTraceBean(net);
        // Type 31 is sent as zt_apm_longlink, with its param 4 written as longlink_status=4.
        APMMgr.getsApmOptions().getReportObserver().reportTraceBean(bean(31, "1", 4));
        assertTrue(sink.get(0), sink.get(0).startsWith("apply zt_apm_network "));
        for (String part : new String[]{"path=room.RoomObj.enter", "event_type=3", "error_code=404",
                "cost_time=120", "net_channel=1", "platform_key_str_1=extra"}) {
            assertTrue(sink.get(0), sink.get(0).contains(part));
        }
        assertTrue(sink.get(1), sink.get(1).startsWith("apply zt_apm_longlink "));
        assertTrue(sink.get(1), sink.get(1).contains("longlink_status=4"));
    }

    @Test
    public void fpsIsAppliedOnlyWithFlutterFpsOn() {
        init(false);
        sink.clear();
        // The seven numbers after the page name come out as refresh_rate, fps, init_fps,
        // residing_fps, shutter, init_shutter and residing_shutter in that order. The pause gives
        // any delivery time to appear before the empty check.
        FlutterFpsMonitor.reportFps("off_page", 60, 58, 50, 59, 2, 5, 1);
        DartSide.sleep(500);
        assertTrue(sink.isEmpty());
        init(true);
        sink.clear();
        FlutterFpsMonitor.reportFps("home", 60, 58, 50, 59, 2, 5, 1);
        // Polls in 20 ms steps for at most 5 s and stops at the first entry; the size check then
        // requires that exactly one arrived.
        for (long end = System.currentTimeMillis() + 5000; sink.isEmpty() && System.currentTimeMillis() < end; ) {
            DartSide.sleep(20);
        }
        assertEquals(1, sink.size());
        for (String part : new String[]{"apply cl_apm_flutter_fps ", "top_view=home", "refresh_rate=60", "fps=58",
                "init_fps=50", "residing_fps=59", "shutter=2", "init_shutter=5", "residing_shutter=1"}) {
            assertTrue(sink.get(0), sink.get(0).contains(part));
        }
    }
}
