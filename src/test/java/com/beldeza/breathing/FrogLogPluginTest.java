/*
 * Checks the log plugin's channel methods by reading the xlog file they write into a temporary log
 * folder. The fields capture the L and XLogProxy statics when the instance is built, before setUp
 * overwrites them, and tearDown restores them because they are process-wide. setUp sets the level
 * to 0, so every level is written, and clears appenderOpened so each test writes afresh into its
 * own folder. logText reads only today's file, so a test must flush or drain the batch executor
 * before asserting on lines that are written later.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.log.L;
import com.dalvenix.core.log.XLogProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.log.FrogLogPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import paths.LogPaths;

/** The log plugin on plugins.flutter.frog.io/frog_log_plugin, writing through L and xlog to the log folder. */
@RunWith(RobolectricTestRunner.class)
public class FrogLogPluginTest {
    private static final String CH = "plugins.flutter.frog.io/frog_log_plugin";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DartSide dart;
    private File logDir;
    private final String[] saved = {L.logDir, L.cacheDir, L.tag};
    private final int savedLevel = XLogProxy.level;
    private final boolean savedConsole = XLogProxy.consoleLogEnabled;

    @Before
    public void setUp() throws Exception {
        logDir = new File(tmp.getRoot(), "logs");
        L.logDir = logDir.getPath();
        L.cacheDir = new File(tmp.getRoot(), "logsCache").getPath();
        XLogProxy.level = 0;
        XLogProxy.appenderOpened = false;
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() {
        L.logDir = saved[0];
        L.cacheDir = saved[1];
        L.tag = saved[2];
        XLogProxy.level = savedLevel;
        XLogProxy.setConsoleLogEnabled(savedConsole);
        XLogProxy.appenderOpened = false;
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // With no arguments this yields an empty map, which setLogLevel rejects as a missing
        // logLevel.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String logText() throws Exception {
        File f = new File(logDir, XLogProxy.getLogFileName(System.currentTimeMillis()));
        // A missing file reads as empty text, so a failed assertion prints the text instead of
        // throwing on the read.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void linesAreWrittenAtTheirLevel() throws Exception {
        // The message is written verbatim after the bracketed tag, percent sign included, and the
        // reply is success null.
        assertEquals("success null", dart.call(CH, "info", args("tag", "Home", "message", "50% done")).toString());
        dart.call(CH, "warn", args("tag", "Net", "message", "slow"));
        // The t argument is logged as a Throwable on the line after the message.
        dart.call(CH, "error", args("tag", "Pay", "message", "failed", "t", "boom"));
        // With no message, only the Throwable text from t is checked.
        dart.call(CH, "verbose", args("tag", "V", "t", "only t"));
        String text = logText();
        assertTrue(text, text.contains("[I]") && text.contains("[Home] 50% done"));
        assertTrue(text, text.contains("[W]") && text.contains("[Net] slow"));
        assertTrue(text, text.contains("[E]") && text.contains("[Pay] failed\njava.lang.Throwable: boom"));
        assertTrue(text, text.contains("[V]") && text.contains("java.lang.Throwable: only t"));
        // A call with neither message nor t is rejected with an error even though a tag is given.
        assertEquals("error debug: method params: all key is null", dart.call(CH, "debug", args("tag", "x")).toString());
    }

    @Test
    public void infoBatchWritesEveryMessageInOrder() throws Exception {
        assertEquals("success null",
                dart.call(CH, "infoBatch", args("tag", "Batch", "messages", Arrays.asList("one", null, "three"))).toString());
        // Waits on an empty task queued after the batch, so the batch is done first when the
        // executor runs tasks in submission order.
        FrogLogPlugin.Companion.getExecutor().submit(() -> { }).get();
        String text = logText();
        int one = text.indexOf("[Batch] one\n");
        // A null entry is written as an empty message and keeps its place between one and three.
        int empty = text.indexOf("[Batch] \n");
        int three = text.indexOf("[Batch] three\n");
        assertTrue(text, one >= 0 && one < empty && empty < three);
        // An empty list is rejected, and the missing tag is not what the error names.
        assertEquals("error infoBatch: method params: messages is null or empty",
                dart.call(CH, "infoBatch", args("messages", Arrays.asList())).toString());
    }

    @Test
    public void flushRepliesTrueAfterTheLinesAreOnDisk() throws Exception {
        dart.call(CH, "info", args("tag", "F", "message", "before flush"));
        // flush replies true, and after that the line is readable from the file.
        assertEquals("success true", dart.call(CH, "flush", null).toString());
        assertTrue(logText().contains("[F] before flush"));
    }

    @Test
    public void settingsAreKeptAndChecked() {
        assertEquals("success null", dart.call(CH, "setTag", args("tag", "breathing")).toString());
        assertEquals("breathing", L.tag);
        dart.call(CH, "setLogEnable", args("exist", false));
        assertEquals("success false", dart.call(CH, "isLogEnable", null).toString());
        dart.call(CH, "setLogLevel", args("logLevel", 3));
        assertEquals("success 3", dart.call(CH, "getLogLevel", null).toString());
        // With level 3 set, level 2 reports disabled and level 3 enabled, so levels below the set
        // one are off.
        assertEquals("success false", dart.call(CH, "isLogLevelEnabled", args("logLevel", 2)).toString());
        assertEquals("success true", dart.call(CH, "isLogLevelEnabled", args("logLevel", 3)).toString());
        assertEquals("error setLogLevel: method params: logLevel is null", dart.call(CH, "setLogLevel", args()).toString());
        // A logLevel given as text is not accepted and the error code is -1.
        assertEquals("-1", dart.call(CH, "setLogLevel", args("logLevel", "3")).code);
        assertEquals("error setTag: method params: tag is null", dart.call(CH, "setTag", null).toString());
    }

    @Test
    public void logFoldersAreReported() {
        // The static folder paths are set directly: getVolcanoLogFolderPath appends rtc-sdk to
        // volcengineDir, and getBeautyLogPath returns xmagicDir as it is.
        LogPaths.volcengineDir = "/data/cache/volcengine_logs";
        LogPaths.xmagicDir = "/data/files/log/xmagic";
        assertEquals("success " + logDir.getPath(), dart.call(CH, "getCurrentLogAbsPath", null).toString());
        assertEquals("success /data/cache/volcengine_logs/rtc-sdk", dart.call(CH, "getVolcanoLogFolderPath", null).toString());
        assertEquals("success /data/files/log/xmagic", dart.call(CH, "getBeautyLogPath", null).toString());
    }
}
