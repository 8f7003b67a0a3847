/*
 * Exercises the feedback plugin's log upload end to end against a local MockWebServer, which plays
 * both the token service and the upload callback target. The dispatcher sends /callback bodies
 * into callbacks and parses every other request as a RequestPacket into tokenAsked. It answers
 * with whatever tokenAnswer holds at that moment, so a test can swap the answer between calls.
 * setUp points ZTEasyFunction at the server, moves the OSS storage root and the log folders into a
 * temp directory and initialises OssUtils, all before the engine and plugins exist. Each test
 * writes a log line, calls through the channel and reads back what reached the server or the disk.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.alibaba.sdk.android.oss.OSSClient;
import com.dalvenix.core.log.L;
import com.dalvenix.core.log.XLogProxy;
import com.google.protobuf.nano.MessageNano;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;
import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.qualara.lib.oss.api.OssConfig;
import com.qualara.lib.oss.api.OssUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import jalnorix.nano.UresExt$FileInfo;
import jalnorix.nano.UresExt$GetAPMStsTokenRes;
import jalnorix.nano.UresExt$StsToken;
import lanverex.nano.UploadExt;
import n2.PushDispatcher;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import protocol.RequestPacket;
import protocol.ResponsePacket;

/**
 * The feedback plugin on plugins.flutter.frog.io/feedback_plugin: the log upload (user-sent and on server push
 * 101003) against a token server on 127.0.0.1 and the OSS stand-in, and the log file look-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogFeedbackPluginTest {
    private static final String CH = "plugins.flutter.frog.io/feedback_plugin";

    private final MockWebServer server = new MockWebServer();
    private final LinkedBlockingQueue<RequestPacket> tokenAsked = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> callbacks = new LinkedBlockingQueue<>();
    /**
     * Volatile because the dispatcher reads it on the server's thread while a test replaces it on
     * its own thread.
     */
    private volatile ResponsePacket tokenAnswer;
    private File dir;
    private DartSide dart;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The token from answer() names this path as its callback URL, so the upload's
                    // callback lands here; the body is kept as text for callbackReq.
                    if (request.getPath().equals("/callback")) {
                        callbacks.add(request.getBody().readUtf8());
                        return new MockResponse().setBody("{}");
                    }
                    // Any other path is taken as a token request, and a body that fails to parse
                    // falls through to the 500 reply.
                    tokenAsked.add(RequestPacket.parseFrom(request.getBody().readByteArray()));
                    // Serialises tokenAnswer as it stands when the request arrives.
                    return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(tokenAnswer)));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        // Port 0 lets the system pick a free port, which getPort reads back for the profile.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ZTEasyFuncProfile profile = new ZTEasyFuncProfile();
        profile.scheme = "http";
        profile.host = "127.0.0.1";
        profile.port = server.getPort();
        ZTEasyFunction.setsProfile(profile);
        ZTEasyFunction.setsAppId("1001");
        dir = Files.createTempDirectory("feedback").toFile();
        // OSS writes go under dir/store, and the first test opens bucket/log/f1.zip from there.
        OSSClient.storageRoot = new File(dir, "store");
        L.logDir = new File(dir, "logs").getPath();
        L.cacheDir = new File(dir, "cache").getPath();
        // Cleared so appender state left by an earlier test does not carry into this log folder.
        XLogProxy.appenderOpened = false;
        // Built after start because the token embeds this server's callback URL.
        tokenAnswer = answer();
        // what the upload channel does at the app's start
        OssUtils.getInstance().init(new OssConfig()
                .setApplication((Application) RuntimeEnvironment.getApplication())
                .setIOssHeaderProvider(() -> Collections.singletonMap("X-Token", "t")));
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // logDir is static, so it is emptied to keep later tests from writing into this test's
        // temp folder.
        L.logDir = "";
        XLogProxy.appenderOpened = false;
    }

    /**
     * Builds a success packet whose rsp holds an STS token for bucket "bucket" with this server's
     * callback and file path log/f1. The first test expects the returned URL to end in that
     * bucket's host and log/f1.zip.
     */
    private ResponsePacket answer() {
        UresExt$GetAPMStsTokenRes res = new UresExt$GetAPMStsTokenRes();
        res.token = new UresExt$StsToken();
        res.token.accessKeyId = "key";
        res.token.accessKeySecret = "secret";
        res.token.securityToken = "sts";
        res.token.bucketName = "bucket";
        res.token.endpoint = "https://oss.local";
        res.token.sessionKey = "s1";
        res.token.callbackUrl = server.url("/callback").toString();
        res.file = new UresExt$FileInfo();
        res.file.filePath = "log/f1";
        ResponsePacket packet = new ResponsePacket();
        packet.rsp = MessageNano.toByteArray(res);
        return packet;
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key then value, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String call(String method, Object... kv) {
        // Waits up to ten seconds, since an upload fetches a token, writes the archive and posts
        // the callback before it replies.
        return String.valueOf(dart.call(CH, method, args(kv), 10000));
    }

    /** The server callback's request packet, with the UploadClientLogReq it carries. */
    private UploadExt.UploadClientLogReq callbackReq(RequestPacket[] packet) throws Exception {
        // Blocks up to ten seconds for a callback whose JSON data field is a Base64 RequestPacket;
        // packet[0] hands that outer packet back, while the return value is the UploadClientLogReq
        // decoded from its req bytes.
        String body = callbacks.poll(10, TimeUnit.SECONDS);
        packet[0] = RequestPacket.parseFrom(Base64.decode(new JSONObject(body).getString("data"), Base64.DEFAULT));
        return MessageNano.mergeFrom(new UploadExt.UploadClientLogReq(), packet[0].req);
    }

    @Test
    public void sendFeedbackUploadsTheLogArchiveWithTheRequest() throws Exception {
        L.info("test", "a line for the log");
        // initialize sets the player id and service name that later token requests and callbacks
        // carry.
        assertEquals("success null", call("initialize", "playerId", 42, "serviceName", "fb"));

        assertEquals("success https://bucket.oss-cn-shenzhen.aliyuncs.com/log/f1.zip",
                call("sendFeedback", "content", "it froze", "contactWay", "a@b.c"));

        // The token request is addressed to the service name plus .UresExt, here fb.UresExt.
        assertEquals("fb.UresExt", tokenAsked.poll(1, TimeUnit.SECONDS).obj);
        RequestPacket[] packet = new RequestPacket[1];
        UploadExt.UploadClientLogReq req = callbackReq(packet);
        assertEquals("UploadClientLog", packet[0].func);
        // The callback names the service name plus .res.ResExtObj with function UploadClientLog,
        // and carries the content, contact and player id.
        assertEquals("fb.res.ResExtObj", packet[0].obj);
        assertEquals("it froze", req.text);
        assertEquals("a@b.c", req.contactWay);
        assertEquals(42, req.playerId);
        try (ZipFile zip = new ZipFile(new File(dir, "store/bucket/log/f1.zip"))) {
            // The archive must hold today's log under its xlog file name.
            assertTrue(zip.getEntry(XLogProxy.getLogFileName(System.currentTimeMillis())) != null);
        }
    }

    @Test
    public void feedbackFailuresAndBlankContent() throws Exception {
        // blank content: nothing is sent
        assertEquals("success null", call("sendFeedback", "content", "  "));
        // a token refusal still answers success, with no url
        tokenAnswer = new ResponsePacket();
        // A nonzero ret is a refused token, yet the plugin still answers success with a null URL,
        // and exactly one token request is counted because the blank call before it asked for
        // none.
        tokenAnswer.ret = 1001;
        tokenAnswer.desc = "no";
        L.info("test", "a line for the log");
        assertEquals("success null", call("sendFeedback", "content", "x", "contactWay", ""));
        assertEquals(1, tokenAsked.size());
        // no log to send: the upload is refused at once
        L.logDir = new File(dir, "empty").getPath();
        // With an empty log folder the call fails with code -1 before any upload, so no callback
        // arrives.
        assertEquals("error -1: null", call("sendFeedback", "content", "x", "contactWay", ""));
        assertEquals(0, callbacks.size());
    }

    @Test
    public void serverPush101003UploadsTheLogsAsAuto() throws Exception {
        L.info("test", "a line for the log");
        assertEquals("success null", call("initialize", "playerId", 7));
        // Drains pending work so initialize has finished before the push is dispatched.
        DartSide.idle();

        // Push 101003 carrying an empty SystemMsgNotice starts an automatic upload with no channel
        // call.
        PushDispatcher.getInstance().dispatch(101003, MessageNano.toByteArray(new UploadExt.SystemMsgNotice()), null);
        DartSide.idle();

        RequestPacket[] packet = new RequestPacket[1];
        UploadExt.UploadClientLogReq req = callbackReq(packet);
        // An automatic upload reports to a different object than user feedback, with text "auto"
        // and the player id from initialize.
        assertEquals("mizacommon.admin.AdminIntObj", packet[0].obj);
        assertEquals("auto", req.text);
        assertEquals(7, req.playerId);
    }

    @Test
    public void logAndBlockFilesAreFoundByDay() {
        L.info("test", "a line for the log");
        String today = new File(L.logDir, XLogProxy.getLogFileName(System.currentTimeMillis())).getPath();
        // getLogFile answers with today's file inside L.logDir.
        assertEquals("success " + today, call("getLogFile"));
        // A start time of today yields logsZip.zip in the log folder.
        assertEquals("success " + new File(L.logDir, "logsZip.zip").getPath(),
                call("getBlockFile", "startTime", System.currentTimeMillis()));
        // A start time of 86400000 ms, one day after the epoch, yields null, and so does a missing
        // startTime.
        assertEquals("success null", call("getBlockFile", "startTime", 86400000L));
        assertEquals("success null", call("getBlockFile"));
    }

    @Test
    public void fileCreationTimeIsMillisOrEmpty() throws Exception {
        File f = new File(dir, "a.txt");
        Files.write(f.toPath(), new byte[]{1});
        long created = Files.readAttributes(f.toPath(), java.nio.file.attribute.BasicFileAttributes.class)
                .creationTime().toMillis();
        // Creation time comes back as epoch milliseconds in text form.
        assertEquals("success " + created, call("fileCreationTime", "path", f.getPath()));
        // A missing file and a missing path both give an empty string rather than an error.
        assertEquals("success ", call("fileCreationTime", "path", new File(dir, "none").getPath()));
        assertEquals("success ", call("fileCreationTime"));
    }
}
