package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The transparent video view plugins.flutter.frog.io/trans_video_view: per-view control channel and JSON events. */
@RunWith(RobolectricTestRunner.class)
public class FrogAnimationPlayerPluginTest {
    private static final String P = "plugins.flutter.frog.io/trans_video_view_plugin_";
    private static final String E = "plugins.flutter.frog.io/trans_video_view_event_plugin_";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DartSide dart;

    @Before
    public void setUp() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    private void createView(int id, Map<String, Object> params) {
        assertEquals("success " + id, dart.call("flutter/platform_views", "create", VapPluginTest.args("id", id,
                "viewType", "plugins.flutter.frog.io/trans_video_view", "params", params)).toString());
        assertEquals("success null", dart.call(E + id, "listen", null).toString());
    }

    private String call(int id, String method, Object... kv) {
        return dart.call(P + id, method, VapPluginTest.args(kv)).toString();
    }

    private List<String> events(int id) {
        List<String> out = new ArrayList<>();
        synchronized (dart.received) {
            for (String s : dart.received) if (s.startsWith(E + id + " event ")) out.add(s.substring((E + id + " event ").length()));
        }
        return out;
    }

    private List<String> awaitEvent(int id, String name) {
        for (int i = 0; i < 300; i++) {
            DartSide.idle();
            for (String s : events(id)) if (s.contains(name)) return events(id);
            DartSide.sleep(10);
        }
        return events(id);
    }

    @Test
    public void platformVersion() {
        assertEquals("success Android 15", dart.call(P, "getPlatformVersion", null).toString());
    }

    @Test
    public void vapViewPlaysAFileWithStepEvents() throws Exception {
        File f = VapPluginTest.vapFile(tmp.getRoot(), "{\"info\":{\"v\":2,\"f\":4,\"w\":10,\"h\":10,\"fps\":25}}");
        createView(1, VapPluginTest.args("scaleType", 1));
        assertEquals("error -1: filePath is null", call(1, "playFromFile"));
        assertEquals("success null", call(1, "setRepeatCount", "value", 0));
        assertEquals("success null", call(1, "playFromFile", "value", f.getPath()));
        List<String> got = awaitEvent(1, "onCompleted");
        DartSide.sleep(50);
        DartSide.idle();
        got = events(1);
        assertEquals("{\"name\":\"onStart\"}", got.get(0));
        assertTrue(got.toString(), got.contains("{\"name\":\"onStep\",\"data\":{\"percentage\":\"0.5\",\"frame\":\"2\"}}"));
        assertEquals(6, got.size());
        assertTrue(got.contains("{\"name\":\"onCompleted\"}"));

        assertEquals("success null", call(1, "playFromFile", "value", new File(tmp.getRoot(), "gone.mp4").getPath()));
        got = awaitEvent(1, "onFail");
        assertTrue(got.get(got.size() - 1), got.get(got.size() - 1).startsWith("{\"name\":\"onFail\",\"data\":{\"t\":\"errorType:10007,0x7 file can\\u0027t read"));
        // assets are looked up under the Flutter asset key of their package (none is bundled here)
        assertEquals("success null", call(1, "playFromAssets", "value", "anim/gift.mp4", "package", "gifts"));
        got = awaitEvent(1, "flutter_assets/packages/gifts/anim/gift.mp4");
        assertTrue(got.toString(), got.get(got.size() - 1).contains("file can\\u0027t read: flutter_assets/packages/gifts/anim/gift.mp4"));
        assertEquals("notImplemented", call(1, "fastForward"));
    }

    @Test
    public void mediaPlayerViewControlsPlayback() throws Exception {
        File f = tmp.newFile("clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        createView(2, VapPluginTest.args("vapEnable", false, "scaleType", 0));
        assertEquals("success null", call(2, "setRepeatCount", "value", 2));
        assertEquals("success null", call(2, "playFromFile", "value", f.getPath()));
        DartSide.idle();
        assertEquals("success null", call(2, "pause"));
        assertEquals("success null", call(2, "resume"));
        assertEquals("success null", call(2, "seekTo", "value", 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList("{\"name\":\"onPrepared\"}", "{\"name\":\"onStart\"}", "{\"name\":\"onPause\"}",
                "{\"name\":\"onResume\"}", "{\"name\":\"onRepeat\"}", "{\"name\":\"onCompleted\"}"), events(2));
        // a file that is not there fails at once
        assertEquals("success null", call(2, "playFromFile", "value", "/nope.mp4"));
        DartSide.idle();
        assertEquals("{\"name\":\"onFail\",\"data\":{\"t\":\"file not found\",\"errorInfo\":\"path:/nope.mp4,message:file not found\"}}",
                events(2).get(6));
        assertEquals("success null", call(2, "clear"));
        assertEquals("success null", call(2, "resume"));
    }
}
