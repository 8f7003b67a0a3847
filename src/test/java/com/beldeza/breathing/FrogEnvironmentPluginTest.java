/*
 * Drives the environment plugin's method channel from a simulated Dart side running on a
 * Robolectric-backed Flutter engine. setUp sets the process-wide application, registers every
 * generated plugin on a fresh engine and wraps that engine's executor. tearDown resets debuggable
 * and application because both are static and would otherwise carry into later tests. The tests
 * read state back through getCurrentEnvironmentType, whose map holds the environment type and the
 * beta flag.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.CoreValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The environment plugin: backend environment and beta environment kept in MMKV. */
@RunWith(RobolectricTestRunner.class)
public class FrogEnvironmentPluginTest {
    private static final String CH = "plugins.flutter.frog.io/frog_environment_plugin";

    private DartSide dart;

    @Before
    public void setUp() {
        CoreValue.application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() {
        CoreValue.debuggable = false;
        CoreValue.application = null;
    }

    private String call(String method, Object args) {
        // String.valueOf turns a missing reply into the text "null", and the first test relies on
        // that when setEnvironment goes unanswered; 300 bounds the wait for the reply.
        return String.valueOf(dart.call(CH, method, args, 300));
    }

    private String env() {
        java.util.Map<?, ?> m = (java.util.Map<?, ?>) dart.call(CH, "getCurrentEnvironmentType", null).value;
        // Joins type and testEnv with a space, so untouched state reads "Product false".
        return m.get("type") + " " + m.get("testEnv");
    }

    @Test
    public void environmentIsChosenOnlyInDebuggableBuilds() {
        // Outside a debuggable build, setEnvironment gets no reply at all and the type stays
        // Product.
        assertEquals("null", call("setEnvironment", Collections.singletonMap("environmentType", "Debug")));
        assertEquals("Product false", env());

        CoreValue.debuggable = true;
        call("setEnvironment", Collections.singletonMap("environmentType", "Debug"));
        assertEquals("Debug true", env());
        // An unrecognised name falls back to Product, while the testEnv flag set by the earlier
        // Debug call stays true.
        call("setEnvironment", Collections.singletonMap("environmentType", "staging"));
        assertEquals("Product true", env());
    }

    @Test
    public void betaEnvironmentsAreKeptAndCheckedAgainstTheList() {
        assertEquals("success [[beta, pre, audit, alpha]]", call("getAllBetaEnvs", null));
        assertEquals("success null", call("setBetaEnv", Collections.singletonMap("betaEnv", "pre")));
        assertEquals("success pre", call("getBetaEnv", null));
        // A name outside the four listed is accepted whether it goes unanswered or is answered
        // with an error, but either way the stored value must remain pre.
        String bad = call("setBetaEnv", Collections.singletonMap("betaEnv", "prod"));
        assertTrue(bad, bad.equals("null") || bad.startsWith("error"));
        assertEquals("success pre", call("getBetaEnv", null));
    }
}
