/*
 * Drives the back-to-desktop Flutter plugin under Robolectric. Channel calls either start the home
 * screen or start, update and stop ForegroundService through IxroRioService. Robolectric shadows
 * record the started and stopped service intents, the foreground notification and the wake locks,
 * so each test reads back what the plugin asked the system for. setUp resets the room id,
 * MicrophoneState and RuntimeFlags because they persist between tests.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService;
import com.velvidex.frog_app_utils_plugin.backdesktop.foregroundservice.ForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.HashMap;
import java.util.Map;

import app.lifecycle3.RuntimeFlags;
import foreground.MicrophoneState;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import servicelocator.ServiceLocator;

/** Back-to-desktop plugin: home screen, and the room's foreground service through IxroRioService. */
@RunWith(RobolectricTestRunner.class)
public class BackDesktopPluginTest {
    private static final String CH = "plugins.flutter.frog.io/frogBack_desktop_plugin";

    private Application app;
    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As TemplateApp.onRegisterServices maps it.
        ServiceLocator.serviceConfig.register(IxroRioService.class,
                "com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService");
        // The tests change the room id, the microphone flags and the background flag, so all of
        // them are reset before each test.
        ServiceLocator.get(IxroRioService.class).setMRoomId("");
        MicrophoneState.created = false;
        MicrophoneState.stopRequested = false;
        RuntimeFlags.inBackground = false;
        engine = new FlutterEngine(app);
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() {
        // Destroying the engine detaches the plugins, so the next test registers them afresh.
        engine.destroy();
    }

    /**
     * Builds the enterRoom arguments. The notification text embeds the room id, for example "You
     * are in room r1", which the tests find again in the intent extra and in the notification.
     */
    private static Map<String, Object> room(String roomId, boolean mic) {
        Map<String, Object> args = new HashMap<>();
        args.put("roomId", roomId);
        args.put("notificationChannelName", "Voice room");
        args.put("notificationContentTitle", "In room");
        args.put("notificationContentText", "You are in room " + roomId);
        args.put("enableMicrophoneForegroundService", mic);
        return args;
    }

    @Test
    public void backToDesktopOpensHomeOnlyWithActivity() {
        // With no activity attached the call answers false. After attachToActivity it answers true
        // and starts an ACTION_MAIN intent with CATEGORY_HOME.
        assertEquals(false, dart.call(CH, "backToDesktop", null).value);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);
        assertEquals(true, dart.call(CH, "backToDesktop", null).value);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // A method the plugin does not handle answers notImplemented.
        assertEquals("notImplemented", dart.call(CH, "enterChannel", null).kind);
    }

    @Test
    public void enterRoomStartsTheServiceAndExitRoomStopsIt() {
        assertEquals(true, dart.call(CH, "enterRoom", room("r1", false)).value);
        // The started intent names ForegroundService and carries the notification text as the
        // "content" extra.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("You are in room r1", started.getStringExtra("content"));

        // enterRoom only asks for the service. Building the service from the recorded intent runs
        // onCreate and onStartCommand, so the service's own work can be checked.
        ServiceController<ForegroundService> controller =
                Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        assertTrue(MicrophoneState.created);
        Notification n = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("You are in room r1", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel_id", n.getChannelId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The running service creates "channel_id" with high importance and holds a wake lock
        // tagged "Yes::WakelockTag".
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("channel_id").getImportance());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("Yes::WakelockTag", shadowOf(lock).getTag());

        // Leaving another room changes nothing.
        assertEquals(true, dart.call(CH, "exitRoom", Map.of("roomId", "r2")).value);
        assertNull(shadowOf(app).getNextStoppedService());

        // Only leaving the entered room stops the service. destroy then clears
        // MicrophoneState.created and releases the wake lock.
        assertEquals(true, dart.call(CH, "exitRoom", Map.of("roomId", "r1")).value);
        assertEquals(ForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(MicrophoneState.created);
        assertFalse(lock.isHeld());
    }

    @Test
    public void noServiceForEmptyRoomOrInBackground() {
        // An empty roomId starts nothing, and neither does entering a room while
        // RuntimeFlags.inBackground is set.
        dart.call(CH, "enterRoom", room("", true));
        assertNull(shadowOf(app).getNextStartedService());
        RuntimeFlags.inBackground = true;
        dart.call(CH, "enterRoom", room("r3", true));
        assertNull(shadowOf(app).getNextStartedService());
        // Not started, so nothing to stop either.
        dart.call(CH, "exitRoom", new HashMap<>());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void microphoneTypeNeedsRoomServiceAndPermission() {
        // Before any room is entered, enabling the microphone type fails while disabling it
        // succeeds.
        assertEquals(false, dart.call(CH, "enableMicrophoneForegroundService", null).value);
        assertEquals(true, dart.call(CH, "disableMicrophoneForegroundService", null).value);

        dart.call(CH, "enterRoom", room("r4", true));
        Intent started = shadowOf(app).getNextStartedService();
        // No RECORD_AUDIO: the service is asked for without the microphone type.
        assertFalse(started.getBooleanExtra("enableMicrophoneForegroundService", true));
        // The service is not created yet.
        assertEquals(false, dart.call(CH, "enableMicrophoneForegroundService", null).value);

        ServiceController<ForegroundService> controller =
                Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // While RECORD_AUDIO is not granted, enabling still fails even with the service running.
        // Once it is granted, the plugin sends a new start intent with the microphone extra set
        // and the same room text.
        assertEquals(false, dart.call(CH, "enableMicrophoneForegroundService", null).value);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(true, dart.call(CH, "enableMicrophoneForegroundService", null).value);
        Intent update = shadowOf(app).getNextStartedService();
        assertNotNull(update);
        assertTrue(update.getBooleanExtra("enableMicrophoneForegroundService", false));
        assertEquals("You are in room r4", update.getStringExtra("content"));

        assertEquals(true, dart.call(CH, "disableMicrophoneForegroundService", null).value);
        Intent off = shadowOf(app).getNextStartedService();
        assertFalse(off.getBooleanExtra("enableMicrophoneForegroundService", true));
        // The repeated start keeps one wake lock, which destroy releases.
        controller.withIntent(off).startCommand(0, 2);
        assertEquals(lock, ShadowPowerManager.getLatestWakeLock());
        controller.destroy();
        assertFalse(lock.isHeld());
        // The granted permission is taken back so the application ends the test as it began.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
    }
}
