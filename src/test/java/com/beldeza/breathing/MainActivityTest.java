/*
 * Builds MainActivity through its full setup on the device model Phone.model sets, then checks the
 * engine object it holds, the render mode and shell arguments it picks, and the deep link it
 * forwards to Dart when a new intent arrives.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import io.flutter.embedding.android.RenderMode;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity's own rules: the engine extension it loads by name, the renderer choice, deep links. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void phone() {
        // Runs before each test so every activity is created on the same device model Launcher
        // uses.
        Phone.model(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rtcEngineIsLoadedByNameAndNewIntentPushesDeepLink() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = c.get();
        assertTrue(activity.getFlutterEngineHandle() instanceof com.sytetor.rtc.rtc_live_video_plugin.FlutterEngineImpl);
        assertEquals(RenderMode.surface, activity.getRenderMode());

        // Attached after setup, so dart.received holds only what is sent from here on: exactly the
        // one deep link line.
        DartSide dart = new DartSide(activity.getFlutterEngine().getDartExecutor(), s -> {});
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("breathing://gift/3")));
        assertEquals(Collections.singletonList("FlutterHandlerPlugin deepLinkKey breathing://gift/3"), dart.received);
        c.pause().stop().destroy();
    }

    @Test
    public void oldHuaweiGetsTextureAndNoImpeller() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manufacturer alone keeps surface; only together with SDK_INT 29 below does the
        // activity pick texture and pass --enable-impeller=false.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals(RenderMode.surface, activity.getRenderMode());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is restored in finally; otherwise later tests would run
        // on API 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            assertEquals(RenderMode.texture, activity.getRenderMode());
            assertArrayEquals(new String[] {"--enable-impeller=false"}, activity.getFlutterShellArgs().toArray());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
