package com.beldeza.breathing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app (the manifest's Application, then MainActivity through create/start/resume) and
 * plays the Dart side: each line {@code <channel> <method> <JSON arguments>} of the file named by
 * the system property "calls" is sent through the engine's messenger and its reply printed, with
 * every message or event Java sends to Dart. Then the activity is paused, stopped and destroyed.
 * With no file it only starts and stops the app (the start test).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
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
                System.out.println(dart.line(l));
            }
            DartSide.idle();
        }

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
