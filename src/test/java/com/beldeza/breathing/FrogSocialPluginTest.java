/*
 * Runs the social plugin inside a real MainActivity's Flutter engine, with the WeChat, Google and
 * Facebook flows answered by the tests themselves. setUp points the WeChat token exchange at a
 * MockWebServer through a system property, lets the app start's posted work run, builds the
 * activity, pushes it onto BaseApp.gStack and calls socialInit with the WeChat config every test
 * relies on. Calls whose answer waits on another app go through send, which returns an empty Reply
 * that fills in later. weChatReplies then builds WXEntryActivity with the reply extras, and await
 * polls until the answer arrives. WXAPIFactory.SENT and LoginManager.STARTED record outgoing
 * requests and are cleared for each test.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldeza.breathing.wxapi.WXEntryActivity;
import com.dalvenix.core.app.BaseApp;
import com.qualara.social.api.configs.SocialConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Social plugin (issue 15): WeChat login and share, Google and Facebook sign-in, installed checks. */
@RunWith(RobolectricTestRunner.class)
public class FrogSocialPluginTest {
    private static final String SOCIAL = "plugins.flutter.frog.io/social_plugin";

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartSide dart;
    private MockWebServer tokenServer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WXAPIFactory.SENT.clear();
        com.facebook.login.LoginManager.STARTED.clear();
        tokenServer = new MockWebServer();
        tokenServer.start();
        // The trailing slash is removed because the recorded token path below begins with /sns.
        System.setProperty("wechat.token.server", tokenServer.url("/").toString().replaceAll("/$", ""));
        Phone.model(app); // a phone, not an emulator: the start does not close the app
        DartSide.idle(); // the start's posted tasks (the activity stack among them) run before the first activity
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start registers the activity-stack listener once per process (the first test's
        // Application); later tests' activities are put on top as that listener does.
        BaseApp.gStack.onResume(activity);
        dart = new DartSide(activity.getFlutterEngine().getDartExecutor(), s -> {});
        Map<String, Object> weChat = new HashMap<>();
        weChat.put("appId", "wx0123456789abcdef");
        weChat.put("secret", "local-secret");
        weChat.put("state", "st1");
        weChat.put("scope", "snsapi_userinfo");
        Map<String, Object> args = new HashMap<>();
        args.put("weChatConfig", weChat);
        // socialInit answers with the plain string "success"; the kept config supplies
        // wechatLogin's scope and state and the token request's appid and secret.
        assertEquals("success", dart.call(SOCIAL, "socialInit", args).value);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("wechat.token.server");
        tokenServer.shutdown();
        // The activity is run down through pause, stop and destroy so the next test builds a fresh
        // one.
        controller.pause().stop().destroy();
    }

    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // installPackage makes the package visible to the installed checks; versionCode lets the
        // image test present a specific version.
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Sends a call whose reply may come later; the returned reply fills in when it does. */
    private DartSide.Reply send(String method, Object args) {
        final DartSide.Reply reply = new DartSide.Reply();
        // Goes straight to invokeFromDart with its own Result, so the method returns before any
        // answer; the single idle lets immediate work run.
        dart.dart.invokeFromDart(SOCIAL, method, args, new MethodChannel.Result() {
            public void success(Object v) { reply.kind = "success"; reply.value = v; }
            public void error(String c, String m, Object d) { reply.kind = "error"; reply.code = c; reply.message = m; }
            public void notImplemented() { reply.kind = "notImplemented"; }
        });
        DartSide.idle();
        return reply;
    }

    private static void await(DartSide.Reply reply) {
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, draining pending work between 10 ms sleeps, for answers
        // that arrive only after network work such as the token exchange.
        while (reply.kind == null && System.currentTimeMillis() < end) {
            DartSide.idle();
            DartSide.sleep(10);
        }
        assertNotNull("no reply", reply.kind);
    }

    /** WeChat opens WXEntryActivity with its reply. */
    private WXEntryActivity weChatReplies(int type, int errCode, String code) {
        Intent intent = new Intent(app, WXEntryActivity.class);
        // The extras carry the command type (1 in the login tests, 2 in the share tests), the
        // error code and the auth code.
        intent.putExtra("_wxapi_command_type", type);
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        intent.putExtra("_wxapi_sendauth_resp_token", code);
        // Only create() is run, and the login test checks that the entry activity then finishes
        // itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        DartSide.idle();
        return entry;
    }

    private static Map<String, Object> share(int contentType, String extra) {
        Map<String, Object> args = new HashMap<>();
        // The share JSON is built by hand, so extra must begin with a comma to add fields such as
        // url or localImagePath.
        args.put("value", "{\"contentType\":" + contentType + ",\"title\":\"Breathing\",\"content\":\"Try it\"" + extra + "}");
        return args;
    }

    private void assertInstalledCheck(String method, String pkg) {
        DartSide.Reply before = dart.call(SOCIAL, method, null);
        // Before the install the check must answer FALSE, and the failure message shows the whole
        // reply.
        assertEquals(String.valueOf(before), Boolean.FALSE, before.value);
        install(pkg, 1);
        assertEquals(Boolean.TRUE, dart.call(SOCIAL, method, null).value);
    }

    @Test
    public void socialInitKeepsTheWeChatConfigForLogin() {
        assertEquals("local-secret", SocialConfig.instance().getWeChatConfig().getSecret());
        Map<String, Object> bad = new HashMap<>();
        Map<String, Object> weChat = new HashMap<>();
        weChat.put("appId", 42);
        bad.put("weChatConfig", weChat);
        DartSide.Reply reply = dart.call(SOCIAL, "socialInit", bad);
        assertEquals("error", reply.kind);
        assertEquals("-1", reply.code);
    }

    @Test
    public void isWXAppInstalled() {
        assertInstalledCheck("isWXAppInstalled", "com.tencent.mm");
    }

    @Test
    public void isLineAppInstalled() {
        assertInstalledCheck("isLineAppInstalled", "jp.naver.line.android");
    }

    @Test
    public void isFBAppInstalled() {
        assertInstalledCheck("isFBAppInstalled", "com.facebook.katana");
    }

    @Test
    public void isGoogleAppInstalled() {
        // The package is removed first so the check starts out false.
        shadowOf(app.getPackageManager()).removePackage("com.android.vending");
        assertInstalledCheck("isGoogleAppInstalled", "com.android.vending");
    }

    @Test
    public void wechatLoginExchangesTheAuthCodeForAToken() throws Exception {
        install("com.tencent.mm", 1);
        // wechatLogin sends a SendAuth request with socialInit's scope and state and gives no
        // answer until WeChat replies.
        DartSide.Reply reply = send("wechatLogin", null);
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.SENT.get(0);
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("st1", req.state);
        assertNull(reply.kind);

        // Queued before WeChat's reply, because that reply triggers the code-for-token request.
        tokenServer.enqueue(new MockResponse().setBody("{\"access_token\":\"AT-1\",\"openid\":\"o1\"}"));
        // Type 1 with errCode 0 and code CODE9 completes the login, and the answer map holds the
        // token and platform 6.
        WXEntryActivity entry = weChatReplies(1, 0, "CODE9");
        await(reply);
        assertEquals("AT-1", ((Map<?, ?>) reply.value).get("accessToken"));
        assertEquals(6, ((Map<?, ?>) reply.value).get("platform"));
        RecordedRequest sent = tokenServer.takeRequest();
        // The token request carries the appid and secret from socialInit and the code from
        // WeChat's reply.
        assertEquals("/sns/oauth2/access_token?appid=wx0123456789abcdef&secret=local-secret&code=CODE9"
                + "&grant_type=authorization_code", sent.getPath());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatLoginFailuresAnswerWithAnErrorCode() {
        // Without WeChat installed the call answers at once with errorCode -2.
        DartSide.Reply notInstalled = dart.call(SOCIAL, "wechatLogin", null);
        assertEquals(-2, ((Map<?, ?>) notInstalled.value).get("errorCode"));
        assertEquals("未安装微信", ((Map<?, ?>) notInstalled.value).get("errorMsg"));

        install("com.tencent.mm", 1);
        DartSide.Reply canceled = send("wechatLogin", null);
        // WeChat errCode -2 becomes errorCode -1, and -4 below becomes -3.
        weChatReplies(1, -2, null);
        assertEquals(-1, ((Map<?, ?>) canceled.value).get("errorCode"));
        assertEquals("用户取消", ((Map<?, ?>) canceled.value).get("errorMsg"));

        DartSide.Reply denied = send("wechatLogin", null);
        weChatReplies(1, -4, null);
        assertEquals(-3, ((Map<?, ?>) denied.value).get("errorCode"));

        // An error body from the token server passes its errcode and errmsg through unchanged.
        tokenServer.enqueue(new MockResponse().setBody("{\"errcode\":40029,\"errmsg\":\"invalid code\"}"));
        DartSide.Reply badCode = send("wechatLogin", null);
        weChatReplies(1, 0, "OLD");
        await(badCode);
        assertEquals(40029, ((Map<?, ?>) badCode.value).get("errorCode"));
        assertEquals("invalid code", ((Map<?, ?>) badCode.value).get("errorMsg"));
    }

    @Test
    public void wechatShareSendsToAChatAndAnswersWeChatsReply() {
        // Without WeChat installed, share answers at once with code 2 as JSON text.
        assertEquals("{\"code\":2,\"platform\":\"微信\"}", dart.call(SOCIAL, "wechatShare", share(1, "")).value);

        install("com.tencent.mm", 1);
        DartSide.Reply ok = send("wechatShare", share(1, ""));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        // A share goes to the chat scene, with the title and content as message title and
        // description.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Breathing", req.message.title);
        assertEquals("Try it", req.message.description);
        // WeChat errCode 0 gives code 0, -3 gives 5 and -2 gives 1, each inside the same JSON
        // text.
        weChatReplies(2, 0, null);
        assertEquals("{\"code\":0,\"platform\":\"微信\"}", ok.value);

        DartSide.Reply failed = send("wechatShare", share(1, ""));
        weChatReplies(2, -3, null);
        assertEquals("{\"code\":5,\"platform\":\"微信\"}", failed.value);

        DartSide.Reply cancelled = send("wechatShare", share(1, ""));
        weChatReplies(2, -2, null);
        // The cancel answer needs one more pass before it is set.
        DartSide.idle();
        assertEquals("{\"code\":1,\"platform\":\"微信\"}", cancelled.value);
    }

    @Test
    public void wechatMomentsShareSendsAWebPageToTheTimeline() {
        install("com.tencent.mm", 1);
        // contentType 3 with a url builds a web page for the timeline, and a thumbnail is attached
        // even though no image is given.
        send("wechatMomentsShare", share(3, ",\"url\":\"https://example.org/breathe\""));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://example.org/breathe", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void imageShareMakesAThumbnailAndSharesASavedCopyByContentUri() throws Exception {
        install("com.tencent.mm", 654314752);
        File picture = new File(app.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 600 by 400 PNG; the thumbnail asserted below is 150 by 100, a quarter of each
            // side, so the 3:2 ratio is kept.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        send("wechatShare", share(2, ",\"localImagePath\":\"" + picture.getAbsolutePath() + "\""));
        long end = System.currentTimeMillis() + 5000;
        // The image share posts its request later, so SENT is polled for up to five seconds.
        while (WXAPIFactory.SENT.isEmpty() && System.currentTimeMillis() < end) {
            DartSide.idle();
            DartSide.sleep(10);
        }
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
        String path = ((WXImageObject) req.message.mediaObject).imagePath;
        // The image reaches WeChat as a FileProvider content URI for a copy under sharePictures,
        // not as the original file path.
        assertTrue(path, path.startsWith("content://com.beldeza.breathing.fileprovider/"));
        assertTrue(path, path.contains("sharePictures"));
    }

    @Test
    public void shareRejectsMissingOrBrokenShareInfo() {
        Map<String, Object> broken = new HashMap<>();
        broken.put("value", "{not json");
        // Unparseable JSON gives error code -1, while the JSON literal null gives the
        // shareInfo-is-null message.
        assertEquals("-1", dart.call(SOCIAL, "wechatShare", broken).code);
        Map<String, Object> nothing = new HashMap<>();
        nothing.put("value", "null");
        assertEquals("argument shareInfo is null!", dart.call(SOCIAL, "wechatShare", nothing).message);
    }

    @Test
    public void googleLoginOpensTheSignInScreenAndAnswersWithTheAccount() {
        DartSide.Reply reply = send("googleLogin", null);
        // Sign-in starts an activity for result with request code 9001 and the configured server
        // client id.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        assertEquals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", started.intent.getStringExtra("serverClientId"));
        Intent data = new Intent();
        data.putExtra("googleSignInStatus", 0);
        data.putExtra("id", "g-1");
        data.putExtra("email", "a@example.org");
        data.putExtra("idToken", "id-token");
        // Status 0 with account extras answers code "0" and copies the id and email.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        Map<?, ?> account = (Map<?, ?>) reply.value;
        assertEquals("0", account.get("code"));
        assertEquals("g-1", account.get("id"));
        assertEquals("a@example.org", account.get("email"));

        DartSide.Reply again = send("googleLogin", null);
        ShadowActivity.IntentForResult second = shadowOf(activity).getNextStartedActivityForResult();
        // A second login opens the screen again, and a result with status 12501 answers code
        // "100".
        assertNotNull("a saved account is signed out first, then the screen opens", second);
        Intent canceled = new Intent().putExtra("googleSignInStatus", 12501);
        shadowOf(activity).receiveResult(second.intent, Activity.RESULT_OK, canceled);
        assertEquals("100", ((Map<?, ?>) again.value).get("code"));
    }

    @Test
    public void facebookLoginAsksForEmailAndAnswersWithTheToken() {
        DartSide.Reply reply = send("facebookLogin", null);
        // Login asks for email and public_profile, in that order.
        assertEquals("[email, public_profile]", com.facebook.login.LoginManager.STARTED.get(0).toString());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The login result comes back on request code 64206.
        assertEquals(64206, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token"));
        assertEquals("0", ((Map<?, ?>) reply.value).get("code"));
        assertEquals("fb-token", ((Map<?, ?>) reply.value).get("token"));

        DartSide.Reply canceled = send("facebookLogin", null);
        started = shadowOf(activity).getNextStartedActivityForResult();
        // A canceled result with no data answers code "-1".
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("-1", ((Map<?, ?>) canceled.value).get("code"));
    }
}
