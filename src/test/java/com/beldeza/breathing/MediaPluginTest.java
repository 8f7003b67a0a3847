/*
 * Calls media_plugin as Dart would against rows inserted into the MediaStore audio table and
 * checks the counts and pages it answers. startAudioQuery opens a query and answers its row count,
 * each getAudioList reads the next page from that query (15 rows when no size is given), and
 * endAudioQuery closes it. Before a query, after the rows run out and after the end, a page is
 * empty.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** The media library plugin on media_plugin: pages of the device's audio rows from MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class MediaPluginTest {
    private static final String CH = "media_plugin";

    private DartSide dart;

    @Before
    public void setUp() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        // Done per test before any rows are inserted, so each test sees only its own rows.
        DeviceMediaStore.install();
    }

    /**
     * Every field is derived from id so rows can be told apart, e.g. id 1 gives duration 1000,
     * _size 100 and artist "Artist 1".
     */
    private static void addAudio(long id, String title, String mime) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("title", title);
        v.put("_display_name", title + ".mp3");
        v.put("artist", "Artist " + id);
        v.put("album", "Album");
        v.put("duration", 1000 * id);
        v.put("_data", "/sdcard/Music/" + title);
        v.put("_size", 100 * id);
        v.put("mime_type", mime);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    private Object call(String method, Object args) {
        return dart.call(CH, method, args).value;
    }

    @Test
    public void platformVersion() {
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, call("getPlatformVersion", null));
    }

    @Test
    public void pagesThroughTheAudioOfTheQueriedTypes() {
        addAudio(1, "one", "audio/mpeg");
        addAudio(2, "two", "audio/ogg");
        addAudio(3, "three", "audio/x-wav");
        addAudio(4, "four", "audio/mp4");

        // Four rows are inserted but the count is 3: the audio/ogg row is not among the queried
        // types, which is why the first page goes from one straight to three.
        assertEquals(3, call("startAudioQuery", null));
        List<?> page = (List<?>) call("getAudioList", Collections.singletonMap("size", 2));
        assertEquals(2, page.size());
        Map<?, ?> first = (Map<?, ?>) page.get(0);
        assertEquals(1L, first.get("_id"));
        assertEquals("one", first.get("title"));
        assertEquals("one.mp3", first.get("_display_name"));
        assertEquals("Artist 1", first.get("artist"));
        // duration and _size come back as Integer while _id comes back as Long.
        assertEquals(1000, first.get("duration"));
        assertEquals(100, first.get("_size"));
        assertEquals("/sdcard/Music/one", first.get("_data"));
        assertEquals("three", ((Map<?, ?>) page.get(1)).get("title"));

        // size may also arrive as text; "2" here yields only the one row left.
        page = (List<?>) call("getAudioList", Collections.singletonMap("size", "2"));
        assertEquals(1, page.size());
        assertEquals("four", ((Map<?, ?>) page.get(0)).get("title"));
        // With the rows used up, a further page is an empty list rather than an error.
        assertEquals(Collections.emptyList(), call("getAudioList", null));

        // A new query starts again from the first row.
        assertEquals(3, call("startAudioQuery", null));
        assertEquals(3, ((List<?>) call("getAudioList", null)).size());
    }

    @Test
    public void endAudioQueryClosesTheCursorWithoutReply() {
        // Twenty rows are more than one default page, so the page limit shows: 15 of 20.
        for (int i = 1; i <= 20; i++) addAudio(i, "t" + i, "audio/mpeg");
        // Before startAudioQuery has been called, a page is empty.
        assertEquals(Collections.emptyList(), call("getAudioList", null));
        assertEquals(20, call("startAudioQuery", null));
        assertEquals(15, ((List<?>) call("getAudioList", null)).size());

        // endAudioQuery sends no reply, so the call with a 300 timeout gives null.
        assertNull(dart.call(CH, "endAudioQuery", null, 300));
        // After the query is closed, pages are empty again.
        assertEquals(Collections.emptyList(), call("getAudioList", null));
        // A method the plugin does not know is answered as notImplemented.
        assertTrue(dart.call(CH, "unknown", null).toString().equals("notImplemented"));
    }
}
