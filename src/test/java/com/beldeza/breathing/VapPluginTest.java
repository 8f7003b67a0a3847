/*
 * Exercises the VAP animation platform view and its vap_plugin channel from the Dart side of a
 * real FlutterActivity engine. Each test creates a view through flutter/platform_views with
 * creation params, then reads the events the plugin sends back, which awaitReceived collects until
 * an expected one arrives. vapFile builds a tiny MP4 of only an ftyp and a vapc box, so the player
 * reads a known config. The tests check the event order, the video child's layout, failure on a
 * missing file, disposal and rejected params.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tencent.qgame.animplayer.AnimView;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The VAP animation view "ZensaFen" and its channel vap_plugin. */
@RunWith(RobolectricTestRunner.class)
public class VapPluginTest {
    /**
     * Each test gets its own folder, so the fixed name anim.mp4 never clashes between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        engine = activity.getFlutterEngine();
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    /**
     * Pairs alternating keys and values into a map; a later duplicate key overwrites, a non-String
     * key throws ClassCastException, and an odd count throws when kv[i + 1] runs past the end.
     */
    static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** An MP4 that holds only the VAP config box (ftyp + vapc). */
    static File vapFile(File dir, String json) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom".getBytes(StandardCharsets.US_ASCII));
        box(out, "vapc", json.getBytes(StandardCharsets.UTF_8));
        File f = new File(dir, "anim.mp4");
        try (FileOutputStream fo = new FileOutputStream(f)) {
            out.writeTo(fo);
        }
        return f;
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] body) {
        // The box size counts its own 8-byte header: the 4-byte isom body gives 12, written as the
        // big-endian bytes 0, 0, 0, 12 because write(int) keeps only the low 8 bits of each shift.
        int size = body.length + 8;
        out.write(size >>> 24); out.write(size >>> 16); out.write(size >>> 8); out.write(size);
        out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        out.write(body, 0, body.length);
    }

    /**
     * Polls up to 300 times, about 10 ms apart, until a received line contains last. It returns a
     * copy, so later events cannot change the list being asserted; on timeout it returns whatever
     * arrived, so the failed assertion shows it.
     */
    private List<String> awaitReceived(String last) {
        for (int i = 0; i < 300; i++) {
            DartSide.idle();
            synchronized (dart.received) {
                for (String s : dart.received) if (s.contains(last)) return new ArrayList<>(dart.received);
            }
            DartSide.sleep(10);
        }
        return new ArrayList<>(dart.received);
    }

    private AnimView create(int id, Object file, int fit, int repeatCount) {
        Map<String, Object> text = new HashMap<>();
        text.put("name", args("text", "Ann", "textSize", "18"));
        // A success reply carries the view id; delegateId 5 comes back as the first argument of
        // every vap_plugin event.
        assertEquals("success " + id, dart.call("flutter/platform_views", "create", args("id", id, "viewType", "ZensaFen",
                "params", args("delegateId", 5, "asset", "", "file", file, "fit", fit, "repeatCount", repeatCount,
                        "replaceTextElementMap", text))).toString());
        return (AnimView) engine.getPlatformViewsController().getPlatformViewById(id).getView();
    }

    @Test
    public void playsAFileAndReportsEachStepToDart() throws Exception {
        File f = vapFile(tmp.getRoot(), "{\"info\":{\"v\":2,\"f\":3,\"w\":100,\"h\":200,\"fps\":50},"
                + "\"src\":[{\"srcId\":\"1\",\"srcType\":\"img\",\"loadType\":\"net\",\"srcTag\":\"avatar\"},"
                + "{\"srcId\":\"2\",\"srcType\":\"txt\",\"loadType\":\"local\",\"srcTag\":\"name\"}]}");
        AnimView view = create(1, f.getPath(), 3, 1);
        // The ready event carries delegateId, fps, frame count, width and height from the config
        // (5, 50, 3, 100, 200), and three frames give renders 0 to 2; only the img source tagged
        // avatar asks Dart for an image.
        assertEquals(Arrays.asList(
                "vap_plugin onVideoReady [5, 50, 3, 100, 200]",
                "vap_plugin onFetchImage [5, avatar]",
                "vap_plugin onVideoStart [5]",
                "vap_plugin onVideoRender [5, 0]",
                "vap_plugin onVideoRender [5, 1]",
                "vap_plugin onVideoRender [5, 2]",
                "vap_plugin onVideoComplete [5]"), awaitReceived("onVideoComplete"));
        // FIT_X_CENTER: the video takes the view's width, its height follows the 100x200 aspect
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
        assertEquals(view.getWidth(), lp.width);
        // The 100x200 video is twice as tall as it is wide, so its height is twice the view's
        // width.
        assertEquals(view.getWidth() * 2, lp.height);
        assertEquals(Gravity.CENTER, lp.gravity);
    }

    @Test
    public void aMissingFileFailsAndDisposeStopsTheView() {
        AnimView view = create(2, new File(tmp.getRoot(), "none.mp4").getPath(), 0, -1);
        List<String> got = awaitReceived("onVideoFailed");
        // The failure must be the first event, so nothing else is reported before it for the
        // missing file.
        assertTrue(got.toString(), got.get(0).startsWith("vap_plugin onVideoFailed [5, 10007, 0x7 file can't read"));
        assertEquals("success null", dart.call("flutter/platform_views", "dispose", args("id", 2)).toString());
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.getParent());
    }

    @Test
    public void dartCallsOnTheChannel() {
        assertEquals("success null", dart.call("vap_plugin", "release", null).toString());
        assertEquals("notImplemented", dart.call("vap_plugin", "pause", null).toString());
    }

    @Test
    public void badCreationParamsCreateNoView() {
        // These params leave out repeatCount and replaceTextElementMap, which the successful
        // creations supply.
        DartSide.Reply r = dart.call("flutter/platform_views", "create", args("id", 3, "viewType", "ZensaFen",
                "params", args("delegateId", 5, "asset", "", "file", "/x.mp4", "fit", 1)));
        assertEquals("error", r.kind);
        assertNull(engine.getPlatformViewsController().getPlatformViewById(3));
    }
}
