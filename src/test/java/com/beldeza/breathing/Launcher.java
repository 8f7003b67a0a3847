package com.beldeza.breathing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.template.template_factory.app.TemplateApplication;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app (the manifest's Application, then MainActivity through create/start/resume) and
 * plays the Dart side: each line {@code <channel> <method> <JSON arguments>} of the file named by
 * the system property "calls" is sent through the engine's messenger and its reply printed, with
 * every message or event Java sends to Dart. Lines starting with '@' are device events (DeviceSide). Then the activity is paused, stopped and destroyed.
 * With no file it only starts and stops the app (the start test). The system property "media" names
 * a JSON file of audio rows for the device's MediaStore (DeviceMediaStore).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        String media = System.getProperty("media");
        if (media != null && !media.trim().isEmpty()) {
            DeviceMediaStore.install(media.trim());
        }
        assertTrue(RuntimeEnvironment.getApplication() instanceof TemplateApplication);
        List<Activity> resumed = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        Phone.model(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper(); // the start's posted tasks (device check 16, 17) run before the first activity, as on a device
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue("MainActivity did not resume", resumed.contains(activity));
        assertFalse("the start finished MainActivity", activity.isFinishing());
        FlutterEngine engine = activity.getFlutterEngine();
        assertNotNull("MainActivity has no engine", engine);
        assertTrue("the FlutterHandlerPlugin channel is not registered",
                engine.getDartExecutor().registeredChannels().contains("FlutterHandlerPlugin"));
        for (String early : engine.getDartExecutor().getUndelivered()) {
            System.out.println("to dart (before start): " + early);
        }
        DartSide dart = new DartSide(engine.getDartExecutor(), System.out::println);

        String calls = System.getProperty("calls");
        if (calls != null && !calls.trim().isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(calls.trim()), StandardCharsets.UTF_8)) {
                String l = line.trim();
                if (l.isEmpty() || l.startsWith("#")) {
                    continue;
                }
                System.out.println(l.startsWith("@") ? DeviceSide.line(l) : dart.line(l));
            }
            DartSide.idle();
        }

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
