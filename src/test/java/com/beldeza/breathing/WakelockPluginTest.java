/*
 * Drives the wakelock_plus pigeon channels by sending encoded messages straight into the engine's
 * executor, as Dart would, and checks the screen-on flag of an attached activity's window. Replies
 * are pigeon lists: a single null for a successful toggle and an IsEnabledMessage for a query.
 * With no activity attached, or after it detaches, the reply is an error list headed by
 * IpcException. A last test round-trips both message types through the codec.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;

/** Wakelock (wakelock_plus pigeon channels): the Dart side keeps the screen on through the activity's window. */
@RunWith(RobolectricTestRunner.class)
public class WakelockPluginTest {
    private static final String TOGGLE = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle";
    private static final String IS_ENABLED = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled";

    private FlutterEngine engine;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
    }

    /**
     * The callback stores the reply in the array, which is read after DartSide.idle() returns; it
     * stays null if the callback never ran.
     */
    private List<?> send(String channel, Object message) {
        final Object[] reply = new Object[1];
        engine.getDartExecutor().messageFromDart(channel, message, r -> reply[0] = r);
        DartSide.idle();
        return (List<?>) reply[0];
    }

    private boolean keepsScreenOn(Activity activity) {
        // Reads the window flag directly, so the check does not depend on the plugin's own
        // isEnabled answer.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void toggleKeepsTheScreenOnAndIsEnabledReadsTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching the activity gives the plugin a window to change; without it the calls fail as
        // in the next test.
        engine.attachToActivity(activity, null);

        assertEquals(Collections.singletonList(null), send(TOGGLE, Collections.singletonList(new ToggleMessage(true))));
        assertTrue(keepsScreenOn(activity));
        List<?> enabled = send(IS_ENABLED, null);
        assertEquals(Boolean.TRUE, ((IsEnabledMessage) enabled.get(0)).enabled);

        send(TOGGLE, Collections.singletonList(new ToggleMessage(false)));
        assertFalse(keepsScreenOn(activity));
        assertEquals(Boolean.FALSE, ((IsEnabledMessage) send(IS_ENABLED, null).get(0)).enabled);
    }

    @Test
    public void callsWithoutAnActivityAnswerAnErrorList() {
        List<?> toggle = send(TOGGLE, Collections.singletonList(new ToggleMessage(true)));
        // The error list has three entries with the code first.
        assertEquals(3, toggle.size());
        assertEquals("IpcException", toggle.get(0));
        List<?> isEnabled = send(IS_ENABLED, null);
        assertEquals("IpcException", isEnabled.get(0));
    }

    @Test
    public void detachedActivityIsNoLongerUsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.attachToActivity(activity, null);
        engine.detachFromActivity();
        assertEquals("IpcException", send(TOGGLE, Collections.singletonList(new ToggleMessage(true))).get(0));
        // The toggle sent after detaching must leave the former activity's window untouched.
        assertFalse(keepsScreenOn(activity));
    }

    @Test
    public void codecCarriesBothMessagesAndLeavesOtherValuesToTheStandardCodec() {
        unnamed.WakelockCodec codec = new unnamed.WakelockCodec();
        // ToggleMessage(null) checks that a null field survives the round trip, while the string
        // and the int show that other values come back unchanged.
        Object back = codec.decodeMessage(codec.encodeMessage(java.util.Arrays.asList(new ToggleMessage(null), new IsEnabledMessage(true), "x", 3)));
        List<?> list = (List<?>) back;
        assertNull(((ToggleMessage) list.get(0)).enable);
        assertEquals(Boolean.TRUE, ((IsEnabledMessage) list.get(1)).enabled);
        assertEquals("x", list.get(2));
        assertEquals(3, list.get(3));
    }
}
