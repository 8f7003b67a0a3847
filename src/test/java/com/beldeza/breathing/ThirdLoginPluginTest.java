/*
 * Checks that the third_login channel reports whether a login provider's app is installed. A
 * package is registered with Robolectric's package manager and the generated plugins are attached
 * to a headless engine. Calls are then compared for an installed provider, a missing one and an
 * unsupported one.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginPluginTest {

    @Test
    public void answersWhetherEachProvidersAppIsInstalled() {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Only the line package is installed, so the wechat query below must answer false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        DartSide dart = new DartSide(engine.getDartExecutor(), s -> {});
        assertEquals(Boolean.TRUE, dart.call("third_login", "line", null).value);
        assertEquals(Boolean.FALSE, dart.call("third_login", "wechat", null).value);
        assertEquals("notImplemented", dart.call("third_login", "twitter", null).kind);
    }
}
