/*
 * Drives the download plugin's method channel in Robolectric against a MockWebServer that serves
 * bytes from the files map, with a DartSide object acting as the Dart caller. Each test registers
 * responses by path, builds a task map with task(), sends it as a JSON string through download(),
 * and then checks the reply, the files written under the temporary dir, the requests the server
 * recorded, and the events that reached the progress channel. setUp must run first: it points the
 * static probe URL at the server, forces the static network flag on, and registers every generated
 * plugin on a fresh engine.
 */
package com.example.frog_download_plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beldeza.breathing.DartSide;
import com.galdador.downloadcenter.request.DownloadRequestManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.network2.NetworkUtil;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The download channel run against a file host on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class FrogDownloadPluginTest {
    /**
     * The plugin must register this exact name; EVENTS adds a suffix to it, and each progress or
     * metric line in dart.received starts with EVENTS plus " event ", which the tests strip before
     * parsing the JSON.
     */
    private static final String CHANNEL = "plugins.flutter.frog.io/frogdownload_plugin";
    private static final String EVENTS = CHANNEL + "/progress_channel";

    /**
     * Lookup table from request path to response, read by the dispatcher on the server thread. An
     * entry answers every request to its path, and any path not in the table gets a 404 with the
     * body "not here".
     */
    private final Map<String, MockResponse> files = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private DartSide dart;
    /**
     * A new temporary folder for each test; every task writes into it, so file names from one test
     * cannot meet another's.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // A dispatcher is used instead of a queue so the answer depends on the path and not on
        // arrival order, because the probe request can come before or after a file request.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse r = files.get(request.getPath());
                return r != null ? r : new MockResponse().setResponseCode(404).setBody("not here");
            }
        });
        // Port 0 lets the system pick a free port on the loopback address; server.url() then
        // builds URLs with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The probe path is served like a file, so the missing-file test can find the probe among
        // the recorded requests.
        files.put("/probe", new MockResponse().setBody("ok"));
        DownloadRequestManager.sProbeUrl = server.url("/probe").toString();
        NetworkUtil.available = true;
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // Registering the generated plugins on this engine is what makes CHANNEL and EVENTS answer
        // calls from DartSide.
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        dir = Files.createTempDirectory("dl").toFile();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds the task the plugin reads as JSON. The id is "t" followed by the path, so "/a.bin"
     * gives "t/a.bin", as the first test checks. The file name comes from the URL, because the
     * tests look for dir/a.bin. With maxRetryTimes 0, the missing-file test expects the probe to
     * be the next request after the single file request.
     */
    private Map<String, Object> task(String path, boolean progress) {
        Map<String, Object> t = new HashMap<>();
        t.put("id", "t" + path);
        t.put("downloadUrl", server.url(path).toString());
        t.put("parentDir", dir.getPath());
        t.put("needProgress", progress);
        t.put("needDirectResult", true);
        t.put("maxRetryTimes", 0);
        return t;
    }

    /**
     * The task goes in as a JSON string under "value". The last argument is how long to wait for a
     * reply in milliseconds; the cancel test shows that a null Reply means none arrived in that
     * time.
     */
    private DartSide.Reply download(Map<String, Object> task) {
        Map<String, Object> args = new HashMap<>();
        args.put("value", new JSONObject(task).toString());
        return dart.call(CHANNEL, "download", args, 10000);
    }

    /** DartSide reads the method name "cancel" as an event-stream cancel, so this one goes to the messenger directly. */
    private String cancel(Object args) {
        // A one-element array lets the anonymous Result store the reply for the enclosing method,
        // as "success v", "error code: message" or "notImplemented".
        final String[] reply = new String[1];
        dart.dart.invokeFromDart(CHANNEL, "cancel", args, new MethodChannel.Result() {
            public void success(Object v) { reply[0] = "success " + v; }
            public void error(String c, String m, Object d) { reply[0] = "error " + c + ": " + m; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        // Draining the main looper runs the plugin's result callback before reply[0] is read; if
        // nothing answered, the method returns null.
        DartSide.idle();
        return reply[0];
    }

    /** Runs the main looper until the condition holds or 5 s pass. */
    private static boolean await(java.util.function.BooleanSupplier condition) {
        // At most 250 rounds of 20 ms gives the 5 s limit. The condition is checked before each
        // sleep and once more after the loop, so a state reached during the last idle still
        // counts.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            DartSide.sleep(20);
            DartSide.idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Fills the array with a fixed pattern: byte i is i*31 cut to 8 bits. For example, i = 9 gives
     * 279, stored as 23. Comparing whole arrays then catches bytes that were dropped or reordered.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31);
        return b;
    }

    @Test
    public void downloadSavesFileRepliesResultAndSendsProgress() throws Exception {
        // 300 000 bytes is large enough that the test can demand more than two events on the
        // progress channel.
        byte[] body = bytes(300_000);
        files.put("/a.bin", new MockResponse().setBody(new Buffer().write(body)));
        // Listening on EVENTS before the download starts is what lets progress events reach
        // dart.received.
        dart.call(EVENTS, "listen", null);

        DartSide.Reply r = download(task("/a.bin", true));

        assertEquals("success", r.kind);
        JSONObject result = new JSONObject((String) r.value);
        File file = new File(dir, "a.bin");
        assertEquals(file.getAbsolutePath(), result.getString("filePath"));
        assertEquals("t/a.bin", result.getString("id"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // The last event must carry progress 1, which shows that completion was reported after the
        // partial steps.
        String last = dart.received.get(dart.received.size() - 1);
        assertTrue(last, last.startsWith(EVENTS + " event ") && last.contains("\"progress\":1"));
        assertTrue(dart.received.size() > 2);
    }

    @Test
    public void downloadResumesAfterTheBytesOfAnEarlierTry() throws Exception {
        byte[] body = bytes(5000);
        // The .tmp file next to the target holds the first 1000 of 5000 bytes. The server answers
        // 206 with bytes 1000 to 4999. The full file can only match if the plugin asks from offset
        // 1000, appends to the .tmp file and then moves it to r.bin.
        Files.write(new File(dir, "r.bin.tmp").toPath(), Arrays.copyOf(body, 1000));
        files.put("/r.bin", new MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes 1000-4999/5000")
                .setBody(new Buffer().write(Arrays.copyOfRange(body, 1000, 5000))));

        DartSide.Reply r = download(task("/r.bin", false));

        assertEquals("success", r.kind);
        // On success the first recorded request is the file request itself, and it must ask from
        // the end of the saved part.
        assertEquals("bytes=1000-", server.takeRequest().getHeader("Range"));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "r.bin").toPath()));
    }

    @Test
    public void downloadUnzipsIntoTheGivenFolderAndDropsTheArchive() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Both entries sit under one top folder, pack/, which the check below relies on.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("pack/a.txt"));
            out.write("hello".getBytes());
            out.putNextEntry(new ZipEntry("pack/b.txt"));
            out.write("world".getBytes());
        }
        files.put("/p.zip", new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        Map<String, Object> t = task("/p.zip", false);
        // With isUnzip and isUnzipDel set, the archive is unpacked into unzipDirPath and then
        // deleted. The reply JSON reports that folder, and p.zip must be gone.
        t.put("isUnzip", true);
        t.put("isUnzipDel", true);
        File unzipDir = new File(dir, "out");
        t.put("unzipDirPath", unzipDir.getPath());

        DartSide.Reply r = download(t);

        assertEquals("success", r.kind);
        assertEquals(unzipDir.getPath(), new JSONObject((String) r.value).getString("unzipDirPath"));
        // the zip held one folder, so its content lands directly in the unzip folder
        assertEquals("hello", new String(Files.readAllBytes(new File(unzipDir, "a.txt").toPath())));
        assertEquals("world", new String(Files.readAllBytes(new File(unzipDir, "b.txt").toPath())));
        assertFalse(new File(dir, "p.zip").exists());
    }

    @Test
    public void missingFileFailsWithTheDownloaderErrorTypeAfterProbingTheNetwork() throws Exception {
        // /missing.bin is not in the table, so the server answers 404. The plugin replies with
        // error code "2", a message naming EmptyFileError, and leaves no target file.
        DartSide.Reply r = download(task("/missing.bin", false));

        assertEquals("error", r.kind);
        assertEquals("2", r.code);
        assertTrue(r.message, r.message.contains("EmptyFileError"));
        assertFalse(new File(dir, "missing.bin").exists());
        // The first takeRequest call discards the file request. The probe can come after the error
        // reply, so the next request is awaited for up to 5 s.
        server.takeRequest();
        assertEquals("/probe", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void withoutDirectResultTheReplyComesAtOnce() throws Exception {
        files.put("/n.bin", new MockResponse().setBody("abc"));
        dart.call(EVENTS, "listen", null);
        Map<String, Object> t = task("/n.bin", true);
        // With needDirectResult false, the reply is success with a null value and comes before the
        // file exists, so await pumps the looper until it appears. No events arrive even though
        // progress was asked for.
        t.put("needDirectResult", false);

        DartSide.Reply r = download(t);

        assertEquals("success", r.kind);
        assertNull(r.value);
        assertTrue(await(() -> new File(dir, "n.bin").exists()));
        assertTrue(dart.received.isEmpty());
    }

    @Test
    public void badDownloadArgumentsAreRefused() {
        // An empty argument map has no "value" entry, and the plugin refuses it with this exact
        // message.
        DartSide.Reply r = dart.call(CHANNEL, "download", new HashMap<>());
        assertEquals("error", r.kind);
        assertEquals("argument downloadItem is null!", r.message);
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        // Throttled to 1000 bytes per 100 ms, the 100 000 bytes would take about 10 s, so the
        // transfer is still running when the cancel arrives.
        files.put("/slow.bin", new MockResponse().setBody(new Buffer().write(bytes(100_000)))
                .throttleBody(1000, 100, TimeUnit.MILLISECONDS));
        Map<String, Object> args = new HashMap<>();
        args.put("value", new JSONObject(task("/slow.bin", false)).toString());
        // A 500 ms wait returns null because the download is still in progress.
        DartSide.Reply pending = dart.call(CHANNEL, "download", args, 500);
        assertNull(pending);
        // Waiting until the server has recorded the request makes sure the transfer had begun
        // before the cancel.
        assertEquals("/slow.bin", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        Map<String, Object> cancel = new HashMap<>();
        // The cancel names the download URL, not the task id.
        cancel.put("value", server.url("/slow.bin").toString());
        assertEquals("success null", cancel(cancel));
        // The .tmp length is read after a pause, then compared again after another 300 ms. Equal
        // lengths show that no bytes were written after the cancel, and a length below 100 000
        // shows the transfer stopped early.
        DartSide.sleep(300);
        DartSide.idle();
        long kept = new File(dir, "slow.bin.tmp").length();
        DartSide.sleep(300);

        assertFalse(new File(dir, "slow.bin").exists());
        assertTrue(kept < 100_000);
        assertEquals(kept, new File(dir, "slow.bin.tmp").length());
        // An empty URL gets the same refusal as a missing one, with code -1.
        cancel.put("value", "");
        assertEquals("error -1: argument url is null!", cancel(cancel));
    }

    @Test
    public void initializeKeepsTheHandleAndReportsRequestMetrics() throws Exception {
        // The first number in the list is stored as a long in the plugin's shared preferences
        // under callback_dispatcher_handle_key. With getLong's default of 0, a missing key would
        // fail the check.
        DartSide.Reply r = dart.call(CHANNEL, "initialize", Arrays.asList(12345, 0));
        assertEquals("success", r.kind);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(12345L, app.getSharedPreferences("plugins.flutter.frog.io.downloader.pref", 0)
                .getLong("callback_dispatcher_handle_key", 0));
        files.put("/m.bin", new MockResponse().setBody("metric"));
        dart.call(EVENTS, "listen", null);

        assertEquals("success", download(task("/m.bin", false)).kind);
        // The metric event can arrive after the reply, so await polls the received events.
        assertTrue(await(() -> dart.received.stream().anyMatch(e -> e.contains("metric"))));
        String event = dart.received.stream().filter(e -> e.contains("metric")).findFirst().get();
        JSONObject metric = new JSONObject(event.substring((EVENTS + " event ").length()));
        assertEquals("metric", metric.getString("event"));
        assertEquals(200, metric.getInt("statusCode"));
        // receiveSize is 6 because the body "metric" has six bytes.
        assertEquals(6, metric.getLong("receiveSize"));
        assertEquals(server.url("/m.bin").toString(), metric.getString("url"));
    }

    @Test
    public void registerCallbackTakesANumberHandleOnly() {
        // A numeric handle is accepted, while a string handle gets an error reply with code "-1".
        assertEquals("success", dart.call(CHANNEL, "registerCallback", Arrays.asList(7)).kind);
        DartSide.Reply bad = dart.call(CHANNEL, "registerCallback", Arrays.asList("x"));
        assertEquals("error", bad.kind);
        assertEquals("-1", bad.code);
    }
}
