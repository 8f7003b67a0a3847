/*
 * Tests SecurityMonitor.check(activity, trigger): the monitor gets a threat set from its detector,
 * drops exempt activities and allow-listed threats, and counts findings against a threshold within
 * an interval. When it acts, it passes params to the callback and finishes the activity if a
 * blocking policy applies. Most tests replace the detector with a lambda that returns
 * deviceThreats and counts calls, and use a callback that copies the params into reports. Two
 * tests keep the real DeviceThreatDetector, which reads the static CoreValue flags that
 * StartupTask(16) sets, so tearDown resets those flags and the shadow system properties.
 */
package securitymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;

import app.task.StartupTask;

import com.beldeza.breathing.Phone;

import com.dalvenix.core.CoreValue;
import securityconfig.SecurityConfig;
import securitythreat.SecurityPolicy;
import securitythreat.ThreatEvent;
import securitythreat.ThreatType;

@RunWith(RobolectricTestRunner.class)
public class SecurityMonitorTest {
    /**
     * One copy of the params per callback, in call order; the last test reads entries 0 and 1 by
     * that order.
     */
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private Set<ThreatType> deviceThreats = EnumSet.noneOf(ThreatType.class);
    /**
     * Lets the exemption test prove that the detector was never called.
     */
    private int detections;

    @After
    public void tearDown() {
        // These flags are static, so if they were left set, a later test using the real detector
        // would see root or an emulator.
        CoreValue.rootDetected = false;
        CoreValue.emulatorDetected = false;
        ShadowSystemProperties.reset();
    }

    /** The app's policies: block for cloud phone, substrate, container, root, debugger, emulator; report for the rest. */
    private static SecurityConfig appConfig() {
        // Threshold 1 within 60 s makes the first finding act at once; setCheckRoot(true) is what
        // lets the real detector report ROOT.
        SecurityConfig config = new SecurityConfig().setAllowList(new HashSet<>()).setExemptActivities(new HashSet<>())
                .setThreshold(1).setIntervalMillis(60000L).setTrustedPrefixes(new HashSet<>(List.of("android.", "androidx.")))
                .setExtras(new HashMap<>()).setPolicies(new HashMap<>()).setCheckRoot(true).setCheckDebugger(true);
        for (ThreatType t : ThreatType.values()) {
            boolean report = t == ThreatType.HOOK || t == ThreatType.FRIDA || t == ThreatType.XPOSED || t == ThreatType.TAMPERED;
            config.getPolicies().put(t, report ? SecurityPolicy.report() : SecurityPolicy.block());
        }
        return config;
    }

    private SecurityMonitor monitor(SecurityConfig config) {
        SecurityMonitor monitor = new SecurityMonitor((Application) RuntimeEnvironment.getApplication(), config);
        // The lambda reads deviceThreats when it is called, so a test may set the field after
        // building the monitor.
        monitor.setDetector((activity, c) -> {
            detections++;
            return deviceThreats;
        });
        monitor.setCallback((activity, event, trigger, params) -> {
            reports.add(new HashMap<>(params));
            return kotlin.Unit.INSTANCE;
        });
        return monitor;
    }

    private static Activity activity() {
        // Built through Robolectric so that isFinishing reflects whether the monitor called
        // finish.
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void cleanDeviceHasNoThreatAndTheStartsDeviceCheckIsJoined() {
        SecurityConfig config = appConfig();
        // No detector is set, so the real one is used.
        SecurityMonitor monitor = new SecurityMonitor((Application) RuntimeEnvironment.getApplication(), config);
        Activity activity = activity();
        assertTrue(new DeviceThreatDetector(activity).detect(activity, config).isEmpty());
        assertNull(monitor.check(activity, "onActivityResumed"));
        assertFalse(activity.isFinishing());

        // Root found by StartupTask(16) is seen, unless the config turns the root check off.
        CoreValue.rootDetected = true;
        assertEquals(EnumSet.of(ThreatType.ROOT), new DeviceThreatDetector(activity).detect(activity, config));
        // setCheckRoot changes this config and returns it, and with the root check off the same
        // flag yields no threat.
        assertTrue(new DeviceThreatDetector(activity).detect(activity, config.setCheckRoot(false)).isEmpty());
    }

    @Test
    public void theStartsDeviceCheckBlocksABareHostAsEmulatorAndPassesAPhone() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        CoreValue.application = app;
        SecurityMonitor monitor = new SecurityMonitor(app, appConfig());
        monitor.setCallback((activity, event, trigger, params) -> {
            reports.add(new HashMap<>(params));
            return kotlin.Unit.INSTANCE;
        });

        new StartupTask(16).run(); // Robolectric has no sensors, cameras or apps: an emulator
        Activity bare = activity();
        assertEquals(EnumSet.of(ThreatType.EMULATOR), monitor.check(bare, "onActivityResumed").blocking);
        assertTrue(bare.isFinishing());

        // After this call, the second StartupTask(16) run must leave both flags false, so the
        // phone activity passes.
        Phone.model(app);
        new StartupTask(16).run();
        Activity phone = activity();
        assertFalse(CoreValue.emulatorDetected || CoreValue.rootDetected);
        assertNull(monitor.check(phone, "onActivityResumed"));
        assertFalse(phone.isFinishing());
        // Only the emulator block on the bare activity was reported.
        assertEquals(1, reports.size());
    }

    @Test
    public void actsOnlyOnceThresholdFindingsFallWithinTheInterval() {
        // Worked case: the first finding is at t; at t+1500 it is more than 1000 ms old, so the
        // count is 1; at t+2000 the second finding is only 500 ms old, so the count reaches 2 and
        // the monitor acts.
        SecurityMonitor monitor = monitor(appConfig().setThreshold(2).setIntervalMillis(1000L));
        deviceThreats = EnumSet.of(ThreatType.HOOK);
        Activity activity = activity();
        assertNull(monitor.check(activity, "onActivityCreated"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertNull(monitor.check(activity, "onActivityResumed")); // the first finding is out of the window
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertEquals(EnumSet.of(ThreatType.HOOK), monitor.check(activity, "onActivityResumed").threats);
        assertEquals(1, reports.size());
        assertNull(monitor.check(activity, "onActivityResumed")); // the window starts again after acting
    }

    @Test
    public void exemptActivitiesAreNotCheckedAndAllowedThreatsAreIgnored() {
        Activity activity = activity();
        Set<String> exempt = new HashSet<>(List.of(activity.getClass().getName()));
        deviceThreats = EnumSet.of(ThreatType.ROOT);
        assertNull(monitor(appConfig().setExemptActivities(exempt)).check(activity, "onActivityResumed"));
        assertEquals(0, detections);

        // The allow list holds threat names as strings; ROOT is ignored, so nothing is reported.
        assertNull(monitor(appConfig().setAllowList(new HashSet<>(List.of("ROOT")))).check(activity, "onActivityResumed"));
        assertTrue(reports.isEmpty());
    }

    @Test
    public void reportPolicyOnlyCallsBackWhileBlockAlsoFinishesTheActivity() {
        SecurityConfig config = appConfig();
        config.getExtras().put("uid", "7");
        deviceThreats = EnumSet.of(ThreatType.FRIDA);
        Activity reported = activity();
        ThreatEvent event = monitor(config).check(reported, "onActivityResumed");
        assertFalse(event.shouldBlock());
        assertFalse(reported.isFinishing());

        deviceThreats = EnumSet.of(ThreatType.FRIDA, ThreatType.EMULATOR);
        Activity blocked = activity();
        event = monitor(config).check(blocked, "onActivityCreated");
        // FRIDA still has a report policy, so only EMULATOR is in the blocking set.
        assertEquals(EnumSet.of(ThreatType.EMULATOR), event.blocking);
        assertTrue(blocked.isFinishing());

        // The params carry the policy, the threat names, the trigger and the config's extras such
        // as uid.
        assertEquals("report", reports.get(0).get("policy"));
        assertEquals("FRIDA", reports.get(0).get("threats"));
        assertEquals("7", reports.get(0).get("uid"));
        assertEquals("block", reports.get(1).get("policy"));
        assertEquals("onActivityCreated", reports.get(1).get("trigger"));
    }
}
