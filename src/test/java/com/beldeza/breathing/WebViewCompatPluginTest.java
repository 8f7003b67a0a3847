/*
 * Tests the webview_compat method channel, which works on WebViews created by the webview_flutter
 * plugin and addresses them by an integer identifier. Each test first creates a WebView as a
 * platform view, then configures, pauses, resumes or disposes it through the channel. It watches
 * the settings, the JavaScript bridge and the events sent to the per-view event channel named at
 * configure time. The file chooser test registers a content provider so chosen URIs have MIME
 * types, starts selectFiles without waiting and feeds results back through the engine's
 * activity-result path.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.webview.GameJsBridge;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.webviewflutter.WebViewFlutterAndroidExternalApi;

/** The WebView compat plugin on byme/webview_compat: per-WebView setup, lifecycle and the file chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCompatPluginTest {
    private static final String CH = "byme/webview_compat";

    /** Answers MIME types by file extension for content://test.files/... */
    public static class Files extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the path's ending decides the type: a.png gives image/png, b.pdf gives
         * application/pdf, and anything else gives null.
         */
        @Override public String getType(Uri uri) {
            String p = uri.getPath();
            return p.endsWith(".png") ? "image/png" : p.endsWith(".pdf") ? "application/pdf" : null;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private FlutterActivity activity;
    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        engine = activity.getFlutterEngine();
        GeneratedPluginRegistrant.registerWith(engine);
        dart = new DartSide(engine.getDartExecutor(), s -> {});
        Robolectric.setupContentProvider(Files.class, "test.files");
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private WebView createWebView(int identifier) {
        // The platform-view id is always 1 while the WebView identifier varies, so each test
        // creates a single view; the lookup then goes by identifier through the plugin's external
        // API.
        assertEquals("success 1", dart.call("flutter/platform_views", "create",
                args("id", 1, "viewType", "plugins.flutter.io/webview", "params", identifier)).toString());
        return WebViewFlutterAndroidExternalApi.getWebView(engine, identifier);
    }

    @Test
    public void configureSetsUpTheViewAndItsJsBridge() {
        WebView webView = createWebView(7);
        // configure answers with both composition flags false, and it has already set file access
        // and autoplay when the settings are read below.
        assertEquals("success {hybridComposition=false, disableSurfaceSynchronization=false}",
                dart.call(CH, "configure", args("identifier", 7, "eventChannel", "game/7")).toString());
        assertTrue(webView.getSettings().getAllowFileAccess());
        assertFalse(webView.getSettings().getMediaPlaybackRequiresUserGesture());
        GameJsBridge bridge = (GameJsBridge) shadowOf(webView).getJavascriptInterface("NativeBridge");
        bridge.gameLoaded("{\"level\":2}");
        DartSide.idle();
        // A bridge call reaches Dart on the event channel given to configure, prefixed with that
        // channel name and the method.
        assertEquals(Collections.singletonList("game/7 gameLoaded {\"level\":2}"), dart.received);
        // dispose drops the bridge: calls queued later never reach Dart
        assertEquals("success null", dart.call(CH, "dispose", args("identifier", 7)).toString());
        assertNull(shadowOf(webView).getJavascriptInterface("NativeBridge"));
        // The test still holds the bridge object and can call it, so the count staying at one
        // shows that dispose cut the bridge's link to Dart.
        bridge.postMessage("late");
        DartSide.idle();
        assertEquals(1, dart.received.size());
        // Identifier 8 has no WebView in this engine.
        assertEquals("error webview_not_found: WebView 8 is not available",
                dart.call(CH, "configure", args("identifier", 8)).toString());
    }

    @Test
    public void pauseResumeAndARendererCrash() {
        WebView webView = createWebView(3);
        dart.call(CH, "configure", args("identifier", 3, "eventChannel", "game/3"));
        assertEquals("success null", dart.call(CH, "pause", args("identifier", 3)).toString());
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        assertEquals("success null", dart.call(CH, "resume", args("identifier", 3)).toString());
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        // reload is not one of the channel's methods, so it answers notImplemented.
        assertEquals("notImplemented", dart.call(CH, "reload", args("identifier", 3)).toString());

        // Calls the client's handler directly with a crash detail; returning true tells Android
        // the crash is handled, so the app is not killed.
        boolean handled = webView.getWebViewClient().onRenderProcessGone(webView, new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return true; }
            @Override public int rendererPriorityAtExit() { return 2; }
        });
        assertTrue(handled);
        assertEquals("game/3 renderProcessGone {identifier=3, didCrash=true, priorityAtExit=2}", dart.received.get(0));
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // After the crash, pause refuses the terminated view, yet stopLoading still answers
        // success.
        assertEquals("error webview_terminated: WebView 3 has terminated",
                dart.call(CH, "pause", args("identifier", 3)).toString());
        assertEquals("success null", dart.call(CH, "stopLoading", args("identifier", 3)).toString());
    }

    /**
     * Holds the latest selectFiles answer as text; selectFiles clears it first so an earlier
     * answer is never read as the new one.
     */
    private final Object[] reply = new Object[1];

    /**
     * Sends selectFiles without waiting, so the chooser intent can be read and a result delivered
     * later.
     */
    private void selectFiles(Map<String, Object> a) {
        reply[0] = null;
        engine.getDartExecutor().invokeFromDart(CH, "selectFiles", a, new MethodChannel.Result() {
            public void success(Object v) { reply[0] = "success " + v; }
            public void error(String c, String m, Object d) { reply[0] = "error " + c + " " + d; }
            public void notImplemented() { reply[0] = "notImplemented"; }
        });
        DartSide.idle();
    }

    /**
     * Polls about 10 ms apart, up to 200 times, and returns null if no answer came.
     */
    private Object awaitReply() {
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            DartSide.sleep(10);
            DartSide.idle();
        }
        return reply[0];
    }

    @Test
    public void fileChooserChecksTheChosenTypes() {
        selectFiles(args("acceptTypes", Arrays.asList("image/PNG, .jpg", "image/jpeg"), "allowMultiple", true));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        // The extracted MIME types come back lowercased and listed once each, though the first
        // string held a type and an extension separated by a comma.
        assertEquals(Arrays.asList("image/png", "image/jpeg"),
                Arrays.asList(chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        // a second request while one is open gets an empty list at once
        assertEquals("success []", dart.call(CH, "selectFiles", args()).toString());

        // A single data URI in the result is answered as a one-element list of its string.
        engine.onActivityResult(19141, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.files/a.png")));
        assertEquals("success [content://test.files/a.png]", awaitReply());

        selectFiles(args("acceptTypes", Collections.singletonList("image/*")));
        engine.onActivityResult(19141, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.files/b.pdf")));
        // The provider reports application/pdf, which matches no accepted type, so the pick is
        // refused with both types in the details.
        assertEquals("error file_type_mismatch {acceptTypes=[image/*], actualType=application/pdf}", awaitReply());

        selectFiles(args("mode", "save", "acceptTypes", Collections.singletonList("application/pdf"), "filenameHint", "r.pdf"));
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("application/pdf", save.getType());
        assertEquals("r.pdf", save.getStringExtra(Intent.EXTRA_TITLE));
        // A cancelled save answers an empty list without any wait, so reply is read at once.
        engine.onActivityResult(19141, Activity.RESULT_CANCELED, null);
        assertEquals("success []", reply[0]);
    }
}
