/*
 * Exercises the upload library and the Flutter upload channel in Robolectric against one
 * MockWebServer with two roles: requests to /callback have their body saved in callbackBody, and
 * every other request is parsed as a protobuf RequestPacket, saved in tokenAsked, and answered
 * with the packet held in tokenAnswer. setUp points the ZTEasyFunction profile at that server,
 * roots OSSClient storage under the temp dir, where tests read uploaded objects back from
 * store/bucket, and initialises the OssUtils singleton. The channel tests then call initialize
 * through DartSide, which changes the token host and headers. Outcome turns the asynchronous
 * TaskCallback into a string that a test can wait for.
 */
package com.example.frog_upload_plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.protobuf.nano.MessageNano;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;
import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.qualara.lib.oss.api.OssConfig;
import com.qualara.lib.oss.api.OssRemoteParams;
import com.qualara.lib.oss.api.OssReqBean;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import callback.TaskCallback;
import com.beldeza.breathing.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import rpc.BaseFunction;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import jalnorix.nano.UresExt$FileInfo;
import jalnorix.nano.UresExt$GetAPMStsTokenRes;
import jalnorix.nano.UresExt$StsGetTokenReq;
import jalnorix.nano.UresExt$StsToken;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import protocol.RequestPacket;
import protocol.ResponsePacket;

/**
 * The upload channel from the Dart side (initialize, upload a file or image bytes) and the library under it
 * (OssUtils, the upload tasks, the token call) against a token server on 127.0.0.1 and the OSS stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FrogUploadPluginTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * These fields are written on the server's dispatcher thread and read on the test thread,
     * hence volatile. Tests may replace tokenAnswer before an upload because it is read when the
     * request arrives.
     */
    private volatile ResponsePacket tokenAnswer;
    private volatile RequestPacket tokenAsked;
    /**
     * Stays null unless the storage side called back, which the refused-credentials test relies
     * on.
     */
    private volatile String callbackBody;
    private File dir;

    /** What the upload callback was told: "success url" or "failure code message". */
    private final class Outcome implements TaskCallback {
        /**
         * The latch counts one, so whichever of onSuccess or onFailure comes first releases
         * await(); a later call would still overwrite result.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile String result;

        public void onStart(String url, String filePath) {}

        public void onSuccess(String url, String filePath) { result = "success " + url; done.countDown(); }

        public void onFailure(String url, String filePath, OssException e) {
            // A refused token call gives, for example, "failure 1001 not signed in", built from
            // the packet's ret and desc.
            result = "failure " + e.getReasonCode() + " " + e.getMessage();
            done.countDown();
        }

        String await() throws InterruptedException {
            // If no callback comes within 10 s, the assertion fails the test instead of letting it
            // hang.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The callback path is checked first, and any other path is treated as a token
                    // call.
                    if (request.getPath().equals("/callback")) {
                        callbackBody = request.getBody().readUtf8();
                        return new MockResponse().setBody("{\"ok\":true}");
                    }
                    tokenAsked = RequestPacket.parseFrom(request.getBody().readByteArray());
                    return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(tokenAnswer)));
                } catch (Exception e) {
                    // A body that is not a RequestPacket, or an answer that cannot be serialised,
                    // becomes a plain 500.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Scheme, host and port send every function call made through ZTEasyFunction to the local
        // server.
        ZTEasyFuncProfile profile = new ZTEasyFuncProfile();
        profile.scheme = "http";
        profile.host = "127.0.0.1";
        profile.port = server.getPort();
        ZTEasyFunction.setsProfile(profile);
        // the app id is set by the app's start; without it an APM upload resets the profile
        ZTEasyFunction.setsAppId("1001");
        dir = Files.createTempDirectory("oss").toFile();
        // The storage root is static and is set to a new temporary folder in each test, so each
        // test stores objects under dir/store.
        OSSClient.storageRoot = new File(dir, "store");
        // By default the token server answers with working credentials; tests that need a refusal
        // overwrite tokenAnswer.
        tokenAnswer = answer("sts-token");
        // The token host "tokenhost" appears as the prefix of the packet's obj
        // ("tokenhost.UresExt"). The header provider's X-Token is what the first test finds on the
        // token request.
        OssUtils.getInstance().init(new OssConfig()
                .setApplication((Application) RuntimeEnvironment.getApplication())
                .setTokenServerHost("tokenhost")
                .setIOssHeaderProvider(() -> Collections.singletonMap("X-Token", "user-token")));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a successful token answer: the inner response is serialised into rsp and ret stays 0.
     * The callback URL points back at /callback, and the file path "img/u1" is where tests find
     * the object, as img/u1.jpg in both the storage folder and the returned URL.
     */
    private ResponsePacket answer(String securityToken) throws Exception {
        UresExt$GetAPMStsTokenRes res = new UresExt$GetAPMStsTokenRes();
        res.token = new UresExt$StsToken();
        res.token.accessKeyId = "key";
        res.token.accessKeySecret = "secret";
        res.token.securityToken = securityToken;
        res.token.bucketName = "bucket";
        res.token.endpoint = "https://oss.local";
        res.token.sessionKey = "session-1";
        res.token.callbackUrl = server.url("/callback").toString();
        res.file = new UresExt$FileInfo();
        res.file.filePath = "img/u1";
        ResponsePacket packet = new ResponsePacket();
        packet.rsp = MessageNano.toByteArray(res);
        return packet;
    }

    private File file(String name, byte[] content) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), content);
        return f;
    }

    @Test
    public void uploadFetchesATokenStoresTheFileAndCallsTheServerBack() throws Exception {
        byte[] content = "picture bytes".getBytes();
        OssRemoteParams params = new OssRemoteParams();
        params.setFuncName("SetAvatar");
        params.setObj("user.UserObj");
        params.setReq(new byte[]{1, 2, 3});
        Outcome outcome = new Outcome();

        // Type 7 travels twice: as uploadType in the token request and as upload_type in the
        // callback body. setPrivate(true) appears as isPrivate in the request.
        OssUtils.getInstance().uploadFile(new OssReqBean().setAuth(true).setPrivate(true).setType(7)
                .setFilePath(file("a.jpg", content).getPath()).setParams(params).setProvider(outcome));

        assertEquals("success https://bucket.oss-cn-shenzhen.aliyuncs.com/img/u1.jpg", outcome.await());
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "store/bucket/img/u1.jpg").toPath()));
        assertEquals("tokenhost.UresExt", tokenAsked.obj);
        UresExt$StsGetTokenReq asked = MessageNano.mergeFrom(new UresExt$StsGetTokenReq(), tokenAsked.req);
        assertEquals(7, asked.uploadType);
        assertTrue(asked.isPrivate);
        // The first recorded request is the token call, and it carries the header from the
        // provider set in setUp.
        assertEquals("user-token", server.takeRequest().getHeader("X-Token"));
        JSONObject body = new JSONObject(callbackBody);
        assertEquals(7, body.getInt("upload_type"));
        // The callback's data field is a base64 RequestPacket. Its func is the name from the
        // params, and its opt map adds the stored file URL and the session key from the token.
        RequestPacket packet = RequestPacket.parseFrom(Base64.decode(body.getString("data"), Base64.DEFAULT));
        assertEquals("SetAvatar", packet.func);
        assertEquals("img/u1.jpg", packet.opt.get("file_url"));
        assertEquals("session-1", packet.opt.get("session_key"));
    }

    @Test
    public void aMissingFileIsRefusedBeforeAnyRequest() {
        try {
            // A missing local file makes uploadFile throw OssException 513 at once, and the server
            // count of 0 shows that no token request was sent.
            OssUtils.getInstance().uploadFile(new OssReqBean().setFilePath(new File(dir, "none.jpg").getPath())
                    .setProvider(new Outcome()));
            fail();
        } catch (OssException e) {
            assertEquals(513, e.getReasonCode());
        }
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aTokenServerRefusalReachesTheCallbackWithItsCode() throws Exception {
        // A non-zero ret with a desc reaches onFailure as that code and text. A request without
        // setApmReq asks for the function GetStsGetToken.
        tokenAnswer = new ResponsePacket();
        tokenAnswer.ret = 1001;
        tokenAnswer.desc = "not signed in";
        Outcome outcome = new Outcome();

        OssUtils.getInstance().uploadFile(new OssReqBean().setFilePath(file("b.png", new byte[]{9}).getPath())
                .setProvider(outcome));

        assertEquals("failure 1001 not signed in", outcome.await());
        assertEquals("GetStsGetToken", tokenAsked.func);
    }

    @Test
    public void storageRefusingTheCredentialsFailsWithItsStatus() throws Exception {
        // An empty security token makes the storage side refuse with 403. The APM request asks
        // GetAPMStsToken, and no callback body arrives.
        tokenAnswer = answer("");
        Outcome outcome = new Outcome();

        OssUtils.getInstance().uploadFile(new OssReqBean().setApmReq(true).setFilePath(file("c.log", new byte[]{1}).getPath())
                .setProvider(outcome));

        assertTrue(outcome.await().startsWith("failure 403 "));
        assertEquals("GetAPMStsToken", tokenAsked.func);
        assertNull(callbackBody);
    }

    private static final String CHANNEL = "plugins.flutter.frog.io/frog_upload_plugin";

    /**
     * Each channel test gets its own engine with every generated plugin registered, so it holds
     * its own channel handler.
     */
    private DartSide dart() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        return new DartSide(engine.getDartExecutor(), s -> {});
    }

    /**
     * initialize takes a three-element list whose third entry is the config map; the first two
     * stay null here.
     */
    private DartSide.Reply initialize(DartSide dart) {
        HashMap<String, Object> config = new HashMap<>();
        config.put("busiShortHost", "busi");
        config.put("applicationTag", "frog");
        config.put("tokenServerHost", "uploadhost");
        config.put("token", "dart-token");
        config.put("testEnv", true);
        config.put("useServerEndPoint", false);
        ArrayList<Object> args = new ArrayList<>();
        args.add(null);
        args.add(null);
        args.add(config);
        return dart.call(CHANNEL, "initialize", args);
    }

    @Test
    public void initializeConfiguresTheHostsAndTheHeaders() {
        // The app id is set before initialize because the header provider built from the Dart
        // config reports it as "appid".
        BaseFunction.AppConfig.INSTANCE.setAppId("1001");
        DartSide dart = dart();

        DartSide.Reply reply = initialize(dart);

        assertEquals("success", reply.kind);
        assertNull(reply.value);
        assertTrue(OssUtils.getInstance().getConfig().isTestEnv());
        assertEquals("busi", OssUtils.getInstance().getConfig().getShortHost());
        assertEquals("uploadhost", OssUtils.getInstance().getConfig().getServerHost());
        Map<String, String> headers = OssUtils.getInstance().getConfig().getIOssHeaderProvider().getHeaders();
        assertEquals("1001", headers.get("appid"));
        assertEquals("frog", headers.get("application"));
        assertEquals("dart-token", headers.get("X-Token"));
        // With testEnv true, the env header is an empty string.
        assertEquals("", headers.get("env"));
    }

    @Test
    public void uploadAFileRepliesItsUrl() throws Exception {
        DartSide dart = dart();
        initialize(dart);
        HashMap<String, Object> args = new HashMap<>();
        args.put("uploadType", 3);
        args.put("filePath", file("d.jpg", "file bytes".getBytes()).getPath());

        DartSide.Reply reply = dart.call(CHANNEL, "upload", args, 10000);

        // The reply value is a map with errString and url; on success errString is empty. The
        // map's toString is compared, so key order matters.
        assertEquals("{errString=, url=https://bucket.oss-cn-shenzhen.aliyuncs.com/img/u1.jpg}", String.valueOf(reply.value));
        // Through the channel, obj takes the tokenServerHost from the Dart config and func is
        // StsGetToken; the direct OssUtils call above asked GetStsGetToken.
        assertEquals("uploadhost.UresExt", tokenAsked.obj);
        assertEquals("StsGetToken", tokenAsked.func);
        assertEquals(3, MessageNano.mergeFrom(new UresExt$StsGetTokenReq(), tokenAsked.req).uploadType);
        // After initialize, the token request carries the X-Token from the Dart config instead of
        // the one from setUp.
        assertEquals("dart-token", server.takeRequest().getHeader("X-Token"));
        assertArrayEquals("file bytes".getBytes(), Files.readAllBytes(new File(dir, "store/bucket/img/u1.jpg").toPath()));
    }

    @Test
    public void uploadImageBytesSavesThemFirst() throws Exception {
        DartSide dart = dart();
        initialize(dart);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is sent as raw bytes under "data"; the plugin writes them to a file before
        // uploading, and the stored object must not be empty.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<String, Object> args = new HashMap<>();
        args.put("uploadType", 1);
        args.put("data", png.toByteArray());

        DartSide.Reply reply = dart.call(CHANNEL, "upload", args, 10000);

        assertEquals("{errString=, url=https://bucket.oss-cn-shenzhen.aliyuncs.com/img/u1.jpg}", String.valueOf(reply.value));
        assertTrue(new File(dir, "store/bucket/img/u1.jpg").length() > 0);
    }

    @Test
    public void uploadMistakesAndRefusalsReachDart() throws Exception {
        DartSide dart = dart();
        // An empty argument list is refused with code -1, and a valid initialize follows so the
        // upload checks below can run.
        assertEquals("-1", dart.call(CHANNEL, "initialize", new ArrayList<>()).code);
        initialize(dart);
        HashMap<String, Object> args = new HashMap<>();
        args.put("filePath", file("e.jpg", new byte[]{1}).getPath());
        DartSide.Reply noType = dart.call(CHANNEL, "upload", args);
        // Both refusals happen before any request, as the server count of 0 after them confirms.
        assertEquals("-1 uploadType is null", noType.code + " " + noType.message);

        args.put("uploadType", 2);
        args.put("filePath", new File(dir, "none.jpg").getPath());
        DartSide.Reply missing = dart.call(CHANNEL, "upload", args);
        assertEquals("-1 file not exist！", missing.code + " " + missing.message);
        assertEquals(0, server.getRequestCount());

        // A token refusal is not an error reply: the call succeeds with a map whose errString is
        // the server's desc and whose url is empty.
        tokenAnswer = new ResponsePacket();
        tokenAnswer.ret = 1001;
        tokenAnswer.desc = "not signed in";
        args.put("filePath", file("f.jpg", new byte[]{1}).getPath());
        DartSide.Reply refused = dart.call(CHANNEL, "upload", args, 10000);
        assertEquals("{errString=not signed in, url=}", String.valueOf(refused.value));
    }
}
