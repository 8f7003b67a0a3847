/*
 * Drives the frog plugin's identity and clock methods and the voice ball overlay plugin from a
 * simulated Dart side. setUp clears the static device id, channel and server time and wipes
 * Config, so each test starts with nothing cached in memory or storage; tearDown destroys the
 * engine. The device-id test walks the order of sources: an id stored in Config beats the
 * 24-character id that appears once ANDROID_ID is set, and that id is used only when nothing is
 * stored. The overlay tests attach a Robolectric activity and count application-overlay windows on
 * the shadow window manager.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.WindowManager;

import com.dalvenix.core.CoreValue;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.ChannelUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import clock.ClockUtil;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** Frog plugin (identity, clock) and the voice ball plugin it registers. */
@RunWith(RobolectricTestRunner.class)
public class FrogPluginTest {
    private static final String FROG = "plugins.flutter.frog.io/frog_plugin";
    private static final String BALL = "plugins.flutter.frog.io/voice_ball_plugin";

    private Application app;
    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceUtils.deviceId = "";
        ChannelUtils.channel = "";
        ClockUtil.serverTime = 0L;
        engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        // Cleared after registration, because a stored cache_device_id would let one test's id
        // answer the next.
        Config.getInstance(app).clearAllSync();
    }

    @After
    public void tearDown() {
        engine.destroy();
    }

    @Test
    public void deviceIdIsBuiltPersistedAndReused() {
        // No ANDROID_ID: UTDID gives nothing, so the id is built from Build fields and stored.
        String built = (String) dart.call(FROG, "getDeviceId", null).value;
        // With no ANDROID_ID the answer equals getHandyDevicesId, and it is written under
        // cache_device_id.
        assertEquals(DeviceUtils.getHandyDevicesId(), built);
        assertEquals(built, Config.getInstance(app).getString("cache_device_id", ""));

        // A new process (memory cleared) reuses the stored id even when UTDID now has one.
        DeviceUtils.deviceId = "";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals(built, dart.call(FROG, "getDeviceId", null).value);

        // With nothing stored, the UTDID wins.
        DeviceUtils.deviceId = "";
        Config.getInstance(app).clearAllSync();
        String utdid = (String) dart.call(FROG, "getDeviceId", null).value;
        // A 24-character id that differs from the built one shows the other source was used.
        assertEquals(24, utdid.length());
        assertNotEquals(built, utdid);
    }

    @Test
    public void installTimeAndChannelComeFromThePackage() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = 1700000000123L;
        // firstInstallTime comes back as decimal text, not as a number.
        assertEquals("1700000000123", dart.call(FROG, "firstInstallTimeMillis", null).value);

        // The channel is the one the start (BaseApp.onCreate) resolved into CoreValue, not a later lookup.
        Bundle meta = new Bundle();
        meta.putString("InstallChannel", "Official");
        info.applicationInfo.metaData = meta;
        // Resetting sInit and channelName makes onCreate run its start again and resolve the
        // channel from metaData.
        ReflectionHelpers.setStaticField(BaseApp.class, "sInit", false);
        CoreValue.channelName = "";
        app.onCreate();
        // metaData and the static channel are cleared again, so the answer can only come from
        // CoreValue: InstallChannel "Official" answers as "2".
        info.applicationInfo.metaData = null;
        ChannelUtils.channel = "";
        assertEquals("2", dart.call(FROG, "getChannelId", null).value);

        // Unknown names are left unanswered.
        assertNull(dart.call(FROG, "getDeviceID", null, 100));
    }

    @Test
    public void currentTimeMillisIsServerCorrected() {
        long before = System.currentTimeMillis();
        long unsynced = (Long) dart.call(FROG, "currentTimeMillis", null).value;
        // Before any sync the result is device time, bounded by readings taken just before and
        // after the call.
        assertTrue(unsynced >= before && unsynced <= System.currentTimeMillis());

        ClockUtil.serverTime = 1000000L;
        ClockUtil.syncElapsedRealtime = SystemClock.elapsedRealtime() - 3000L;
        // Server time plus realtime elapsed since the sync gives 1000000 + 3000 = 1003000; the
        // match is exact because Robolectric's elapsed realtime does not advance by itself during
        // the call.
        assertEquals(1003000L, dart.call(FROG, "currentTimeMillis", null).value);
    }

    @Test
    public void voiceBallShowsOnlyWithPermissionAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);
        WindowManager wm = (WindowManager) app.getSystemService(WindowManager.class);

        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(false, dart.call(BALL, "canDrawOverlays", null).value);
        // show still answers success without the permission.
        assertEquals("success", dart.call(BALL, "show", null).kind);
        // No permission: the settings page is asked for instead of a window.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
        assertTrue(views(wm).isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, dart.call(BALL, "canDrawOverlays", null).value);
        dart.call(BALL, "show", null);
        dart.call(BALL, "show", null);
        // A second show while the ball is shown adds no window, so there is only one overlay.
        assertEquals(1, views(wm).size());
        dart.call(BALL, "hide", null);
        assertTrue(views(wm).isEmpty());
    }

    /** The overlay windows (the activity's own window is left out). */
    private static java.util.List<android.view.View> views(WindowManager wm) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (android.view.View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Views added through the window manager carry WindowManager.LayoutParams, so the cast
            // holds for every view listed.
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                out.add(v);
            }
        }
        return out;
    }

    @Test
    public void requestDrawOverlaysOpensSettingsOnlyWhenNeeded() {
        // No activity attached yet: nothing to start from, the call still answers.
        assertEquals("success", dart.call(BALL, "requestDrawOverlays", null).kind);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);

        ShadowSettings.setCanDrawOverlays(false);
        dart.call(BALL, "requestDrawOverlays", null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        dart.call(BALL, "requestDrawOverlays", null);
        // With permission already granted, no settings screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // dismiss is not a method of the ball channel.
        assertEquals("notImplemented", dart.call(BALL, "dismiss", null).kind);
        // received must stay empty across these calls.
        assertFalse(dart.received.size() > 0);
    }
}
