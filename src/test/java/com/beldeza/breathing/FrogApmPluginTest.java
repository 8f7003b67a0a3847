/*
 * Drives APM with a Recorder reporter that keeps every TraceBean, covering start, the launch-time
 * trace and network and long-link monitoring. setUp re-inits APMMgr before each test with a caller
 * filter at rate 1f. It also points ZTNetworkMonitor's work handler at the main looper, so monitor
 * callbacks wait there until the test idles that looper. tearDown clears the handler and restores
 * NetworkUtil.available. Launch stamps are spaced by advancing Robolectric's system clock, which
 * makes every cost exact.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lanlatec.lib.networkmonitor.MonitorBean;
import com.lanlatec.lib.networkmonitor.ZTNetworkMonitor;
import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.apm.APMOptions;
import com.qualara.lib.apm.config.NetworkConfig;
import com.qualara.lib.apm.helper.NetworkCallerFilter;
import com.qualara.lib.apm.trace.TraceBean;
import com.qualara.lib.apm.trace.startup.StartupTracer;
import com.tencent.matrix.report.Issue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network2.NetworkUtil;
import report.InsightDelegate;

/**
 * The APM library under plugins.flutter.frog.io/frog_apm_plugin (com.qualara.lib.apm): APMMgr start,
 * the launch-time trace and network-call / long-link monitoring, each ending at the reporters.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogApmPluginTest {

    /** A reporter that keeps what APM hands it. */
    static class Recorder implements InsightDelegate {
        /**
         * Set by start; the first test checks it is the very options object APMMgr holds.
         */
        APMOptions started;
        /**
         * Kept in arrival order, so index 0 is the first report.
         */
        final List<TraceBean> beans = new ArrayList<>();

        @Override
        public void report(Issue issue) {
        }

        @Override
        public void report(TraceBean traceBean) {
            beans.add(traceBean);
        }

        @Override
        public void start(APMOptions options) {
            started = options;
        }
    }

    private Recorder recorder;
    /**
     * JUnit builds a new instance per test, so this captures the flag before each test for
     * tearDown to put back after networkMonitoringRules changes it.
     */
    private final boolean savedAvailable = NetworkUtil.available;

    @Before
    public void setUp() {
        recorder = new Recorder();
        APMOptions options = APMOptions.newAPMOptions().setContext(RuntimeEnvironment.getApplication())
                .addReporter(recorder).setFlutterProject(true)
                .networkConfig(new NetworkConfig().setCallerFilter(new NetworkCallerFilter(1f))).build();
        APMMgr.init(options);
        // Posted monitor work runs only when a test calls idle on the main looper.
        ZTNetworkMonitor.getInstance().workHandler = new Handler(Looper.getMainLooper());
    }

    @After
    public void tearDown() {
        NetworkUtil.available = savedAvailable;
        ZTNetworkMonitor.getInstance().workHandler = null;
    }

    /**
     * Each stamp is recorded at the sum of all advances so far.
     */
    private static void stamp(StartupTracer tracer, String type, long advanceMs) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(advanceMs));
        tracer.recordingLaunchTraceByType(type);
    }

    /**
     * Times from app_start: app_end 100, create_app_start 150, create_app_end 350,
     * plugin_init_start 350 and plugin_init_end 380. That gives native 100, engine gap 50, create
     * 200 and plugin 30.
     */
    private static void stampLaunch(StartupTracer tracer) {
        stamp(tracer, "app_start", 0);
        stamp(tracer, "app_end", 100);
        stamp(tracer, "flutter_create_app_start", 50);
        stamp(tracer, "flutter_create_app_end", 200);
        stamp(tracer, "flutter_plugin_init_start", 0);
        stamp(tracer, "flutter_plugin_init_end", 30);
    }

    @Test
    public void initStartsReportersAndLaunchTraceReportsOnceWithItsCosts() {
        assertSame(APMMgr.getsApmOptions(), recorder.started);
        StartupTracer tracer = APMMgr.getStartupTracer();
        stampLaunch(tracer);
        // first_screen_end falls at 780. Its cost of 430 is 780 less 350, and the total is 780
        // less 0.
        stamp(tracer, "flutter_first_screen_end", 400);
        tracer.reportingLaunchTrace();
        // The second call adds no bean, as the size check shows.
        tracer.reportingLaunchTrace();

        assertEquals(1, recorder.beans.size());
        TraceBean bean = recorder.beans.get(0);
        assertEquals(11, bean.getTraceType());
        Map<?, ?> costs = (Map<?, ?>) bean.getParam();
        assertEquals(100L, costs.get("native_app_cost"));
        assertEquals(50L, costs.get("flutter_engine_cost"));
        assertEquals(200L, costs.get("flutter_create_app_cost"));
        assertEquals(30L, costs.get("flutter_plugin_init_cost"));
        assertEquals(430L, costs.get("flutter_first_screen_cost"));
        assertEquals(780L, costs.get("launch_total_cost"));
        // No load-cache stamp is recorded here, and no such key comes back.
        assertNull(costs.get("flutter_load_cache_cost"));
    }

    @Test
    public void launchTraceRules() {
        // Ads time is taken off the total: 12 s with 3 s of ads is a cold start of 9 s, reported.
        StartupTracer ads = new StartupTracer();
        // A fresh tracer must be given the observer to reach the recorder; the tracer at missing
        // has none and throws before reporting.
        ads.setApmReportObserver(APMMgr.getsApmOptions().getReportObserver());
        stampLaunch(ads);
        stamp(ads, "flutter_ads_start", 0);
        stamp(ads, "flutter_ads_end", 3000);
        stamp(ads, "flutter_first_screen_end", 0);
        // 8620 ms more puts home_page_show_end at 12000; 12000 less the 3000 of ads gives the 9000
        // total, so the total runs to that stamp when it is present.
        stamp(ads, "flutter_home_page_show_end", 12000 - 380 - 3000);
        ads.reportingLaunchTrace();
        assertEquals(1, recorder.beans.size());
        assertEquals(9000L, ((Map<?, ?>) recorder.beans.get(0).getParam()).get("launch_total_cost"));

        // Over 10 s is not a cold start: nothing is sent.
        StartupTracer slow = new StartupTracer();
        slow.setApmReportObserver(APMMgr.getsApmOptions().getReportObserver());
        stampLaunch(slow);
        // first_screen_end lands at 380 plus 10000, which is 10380.
        stamp(slow, "flutter_first_screen_end", 10000);
        slow.reportingLaunchTrace();
        // Cancelled: nothing is sent.
        StartupTracer cancelled = new StartupTracer();
        cancelled.setApmReportObserver(APMMgr.getsApmOptions().getReportObserver());
        stampLaunch(cancelled);
        stamp(cancelled, "flutter_first_screen_end", 10);
        cancelled.cancelStartupReport();
        cancelled.reportingLaunchTrace();
        // Still one bean, so neither the slow nor the cancelled tracer reported.
        assertEquals(1, recorder.beans.size());

        // A required stamp missing throws.
        StartupTracer missing = new StartupTracer();
        stamp(missing, "app_start", 0);
        try {
            missing.reportingLaunchTrace();
            fail();
        } catch (RuntimeException e) {
            assertEquals("mLaunchTraceMap has null type!", e.getMessage());
        }
    }

    /**
     * errorType is 1 for a success code of 0 and 3 otherwise; every call gets the same cost,
     * lengths and extra info.
     */
    private static MonitorBean call(String path, int errorCode, boolean longlink) {
        MonitorBean bean = new MonitorBean();
        bean.setCallerPath(path);
        bean.setErrorCode(errorCode);
        bean.setErrorType(errorCode == 0 ? 1 : 3);
        bean.setCostTime(120);
        bean.setTxLength(7);
        bean.setRxLength(200);
        bean.setLonglink(longlink);
        bean.setExtraInfo("extra");
        return bean;
    }

    @Test
    public void networkCallsAndLongLinkReachTheReporter() {
        // Comparing with the later offline test, a long-link call comes back with net_channel 2
        // and any other call with 1. The extra info becomes the bean's caller path, and the path
        // becomes its param.
        ZTNetworkMonitor.getInstance().onCallSuccess(call("room.RoomObj.enter", 0, true));
        // The first argument comes back as the event id and the second as the param.
        ZTNetworkMonitor.getInstance().onLongLinkStatus(1, 4);
        // Runs the posted work; before this, no bean is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recorder.beans.size());
        TraceBean net = recorder.beans.get(0);
        assertEquals(30, net.getTraceType());
        assertEquals("1", net.getEventId());
        assertEquals("room.RoomObj.enter", net.getParam());
        assertEquals("extra", net.getCallerPath());
        assertEquals(120L, net.getCostTime());
        assertEquals(2, net.getExtParams().getInt("net_channel"));
        TraceBean link = recorder.beans.get(1);
        assertEquals(31, link.getTraceType());
        assertEquals("1", link.getEventId());
        assertEquals(4, link.getParam());
    }

    @Test
    public void networkMonitoringRules() {
        // A failure while offline is dropped; online, error -1 is sent as -99999.
        NetworkUtil.available = false;
        ZTNetworkMonitor.getInstance().onCallFail(call("a.b.c", -1, false));
        // Long-link error code 3 is never sent.
        ZTNetworkMonitor.getInstance().onLongLinkStatus(2, 3);
        // Idling here proves both reports were dropped, not merely still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.beans.isEmpty());

        NetworkUtil.available = true;
        ZTNetworkMonitor.getInstance().onCallFail(call("a.b.c", -1, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.beans.size());
        assertEquals(-99999, recorder.beans.get(0).getErrorCode());
        // A call that is not a long link gets net_channel 1.
        assertEquals(1, recorder.beans.get(0).getExtParams().getInt("net_channel"));

        // The sampler keeps no stat-API call, and a rate below 0 keeps none at all.
        assertFalse(new NetworkCallerFilter(1f).needTraceCaller("x.statapi.PlatformStatApiExtObj.f"));
        assertTrue(new NetworkCallerFilter(1f).needTraceCaller("a.b.c"));
        assertFalse(new NetworkCallerFilter(-1f).needTraceCaller("a.b.c"));
        try {
            // Building with no context throws with this exact message.
            APMOptions.newAPMOptions().build();
            fail();
        } catch (RuntimeException e) {
            assertEquals("dyapm context is null! ", e.getMessage());
        }
    }
}
