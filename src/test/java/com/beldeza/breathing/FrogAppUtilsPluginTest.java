/*
 * Calls the frog_app_utils_plugin method channel through DartSide on a FlutterEngine with all
 * generated plugins registered. Answers are checked as text "success <value>", or a text starting
 * "error". setUp clears ZygoteDevice's instance and provider and sets CoreValue's application and
 * channel name. tearDown resets the server time, application, client and emulator flag. Tests set
 * platform state through Robolectric shadows or static fields before calling.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.dalvenix.core.CoreValue;
import com.lanlatec.lib.device.ZygoteDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import clock.ClockUtil;
import securityconfig.SecurityConfig;
import securitymonitor.SecurityMonitor;
import securitythreat.SecurityPolicy;
import securitythreat.ThreatType;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The app utilities plugin on frog_app_utils_plugin. */
@RunWith(RobolectricTestRunner.class)
public class FrogAppUtilsPluginTest {
    private static final String CH = "frog_app_utils_plugin";

    private Application app;
    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with no device instance or provider left from an earlier one.
        ZygoteDevice.instance = null;
        ZygoteDevice.deviceProvider = null;
        CoreValue.application = app;
        // With this empty, getChannelId answers 1.
        CoreValue.channelName = "";
        engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() {
        ClockUtil.serverTime = 0L;
        CoreValue.application = null;
        CoreValue.client = "";
        CoreValue.emulatorDetected = false;
    }

    /**
     * String.valueOf turns a null result into the text "null", so tests that need a real null call
     * dart.call directly.
     */
    private String call(String method, Object args) {
        return String.valueOf(dart.call(CH, method, args));
    }

    @Test
    public void appInfo() {
        assertEquals("success Android " + android.os.Build.VERSION.RELEASE, call("getPlatformVersion", null));
        assertEquals("success 1", call("getChannelId", null));
        // getClient starts with "android;" only after buildClient has run.
        CoreValue.buildClient();
        assertTrue(call("getClient", null), call("getClient", null).startsWith("success android;"));
        assertEquals(call("getClient", null), call("getClientCompat", null));
        CoreValue.emulatorDetected = true;
        assertEquals("success true", call("isEmulator", null));
        // Even with the emulator flag set, getEmulatorType answers an empty value.
        assertEquals("success ", call("getEmulatorType", null));
        assertEquals("success ", call("init", null));
    }

    @Test
    public void deviceIdsNeedInitOffTheMainThreadFirst() {
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3");
        // Before init the Play Services lookup would run on the main thread, which the delegate refuses.
        assertTrue(call("getAndroidId", null).startsWith("error"));

        // Resets the instance again so init starts from the state setUp leaves.
        ZygoteDevice.instance = null;
        assertEquals("success ", call("init", null));
        assertEquals("success a1b2c3", call("getAndroidId", null));
        // The id must be non-empty and the same on a second call; getGaid below is held to the
        // same rule.
        String deviceId = call("getDeviceId", null);
        assertEquals(deviceId, call("getDeviceId", null));
        assertTrue(deviceId, deviceId.length() > "success ".length());
        String gaid = call("getGaid", null);
        // The value after the prefix must be exactly 36 characters.
        assertEquals(36, gaid.length() - "success ".length());
        assertEquals(gaid, call("getGaid", null));
    }

    @Test
    public void countryFromTheSim() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM code "gb" comes back upper-cased with areaCode 44. An empty SIM code yields only
        // an empty countryCode and no areaCode key.
        shadowOf(tm).setSimCountryIso("gb");
        Map<String, Object> gb = new HashMap<>();
        gb.put("countryCode", "GB");
        gb.put("areaCode", 44);
        // The expected text is built with HashMap.toString, so the key order matches the plugin's
        // map of the same keys.
        assertEquals("success " + gb, call("getCountryInfo", null));
        shadowOf(tm).setSimCountryIso("");
        assertEquals("success {countryCode=}", call("getCountryInfo", null));
    }

    @Test
    public void notifications() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric reports notifications enabled until the shadow is told otherwise.
        assertEquals("success true", call("checkNotificationsEnabled", null));
        shadowOf(nm).setNotificationsEnabled(false);
        assertEquals("success false", call("checkNotificationsEnabled", null));
        // The answer is true after "channel_id" is made with IMPORTANCE_LOW and false once the
        // same id is made with IMPORTANCE_NONE.
        nm.createNotificationChannel(new NotificationChannel("channel_id", "Room", NotificationManager.IMPORTANCE_LOW));
        assertEquals("success true", call("checkNotificationsChannelEnabled", null));
        nm.createNotificationChannel(new NotificationChannel("channel_id", "Room", NotificationManager.IMPORTANCE_NONE));
        assertEquals("success false", call("checkNotificationsChannelEnabled", null));
    }

    @Test
    public void disableScreenshotsSetsFlagSecure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching gives the plugin an activity whose window flags it can change.
        engine.attachToActivity(activity, null);
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        assertEquals("success ", call("disableScreenshots", Collections.singletonMap("disable", true)));
        assertTrue((activity.getWindow().getAttributes().flags & secure) != 0);
        // The string "yes" is not Boolean true, and it clears FLAG_SECURE.
        assertEquals("success ", call("disableScreenshots", Collections.singletonMap("disable", "yes")));
        assertFalse((activity.getWindow().getAttributes().flags & secure) != 0);
    }

    @Test
    public void currentTimeMillisFollowsTheServerClock() {
        // The sync happened 5000 ms of elapsed realtime ago, so the answer is 1000000 plus 5000.
        ClockUtil.serverTime = 1_000_000L;
        ClockUtil.syncElapsedRealtime = SystemClock.elapsedRealtime() - 5_000L;
        assertEquals("success 1005000", call("currentTimeMillis", null));
    }

    @Test
    public void startSecurityMonitorChecksTheAttachedActivity() {
        // With no activity attached and the default monitor, the call still answers null.
        assertEquals("success null", call("startSecurityMonitor", null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);
        SecurityMonitor monitor = new SecurityMonitor(app, new SecurityConfig()
                .setPolicies(Collections.singletonMap(ThreatType.EMULATOR, SecurityPolicy.block())));
        SecurityMonitor.setInstance(monitor);
        try {
            CoreValue.emulatorDetected = false;
            assertEquals("success null", call("startSecurityMonitor", null));
            assertNull(monitor.getLastEvent());
            CoreValue.emulatorDetected = true;
            assertEquals("success null", call("startSecurityMonitor", null));
            // The event and the finishing activity are checked only after DartSide.idle, so they
            // need not be in place when the call returns.
            DartSide.idle();
            assertEquals(Collections.singleton(ThreatType.EMULATOR), monitor.getLastEvent().threats);
            assertTrue(activity.isFinishing());
        } finally {
            SecurityMonitor.setInstance(null);
            CoreValue.emulatorDetected = false;
        }
    }

    @Test
    public void checkSecurityAnswersTheMonitorsChecksAsAReport() {
        // Restored in finally so later tests see the monitor that was in place before.
        SecurityMonitor saved = SecurityMonitor.getInstance();
        Map<ThreatType, SecurityPolicy> policies = new HashMap<>();
        policies.put(ThreatType.EMULATOR, SecurityPolicy.block());
        policies.put(ThreatType.ROOT, SecurityPolicy.report());
        // ROOT is checked but allowed, so it never counts.
        SecurityMonitor.setInstance(new SecurityMonitor(app, new SecurityConfig().setPolicies(policies)
                .setCheckRoot(true).setAllowList(Collections.singleton("ROOT"))));
        try {
            // Root is flagged and checked, yet the allow list keeps the report at LOW with no
            // threats and an empty details value.
            CoreValue.rootDetected = true;
            Map<?, ?> report = (Map<?, ?>) dart.call(CH, "checkSecurity", null).value;
            assertEquals("LOW", report.get("threat_level"));
            assertEquals(0, report.get("threat_count"));
            assertEquals(false, report.get("should_block"));
            assertEquals("", report.get("details"));

            CoreValue.emulatorDetected = true;
            report = (Map<?, ?>) dart.call(CH, "checkSecurity", null).value;
            assertEquals("CRITICAL", report.get("threat_level"));
            assertEquals(1, report.get("threat_count"));
            assertEquals(true, report.get("should_block"));
            List<?> items = (List<?>) report.get("items");
            // Of the 12 items only the one keyed "emulator" reads detected, the root item
            // included, and the last is keyed "lsposed".
            assertEquals(12, items.size());
            for (Object item : items) {
                Map<?, ?> entry = (Map<?, ?>) item;
                assertEquals(entry.toString(), "emulator".equals(entry.get("key")), entry.get("detected"));
            }
            assertEquals("lsposed", ((Map<?, ?>) items.get(11)).get("key"));
        } finally {
            SecurityMonitor.setInstance(saved);
            CoreValue.rootDetected = false;
        }
    }

    @Test
    public void crashHooksAnswerNull() {
        assertEquals("success null", call("postCatchedException", Collections.singletonMap("error", "boom")));
        assertEquals("success null", call("buglyLog", Collections.singletonMap("log", "x")));
        // An unknown method gives a null result from dart.call itself rather than a "success" or
        // "error" text.
        assertNull(dart.call(CH, "unknownMethod", null, 200));
    }
}
