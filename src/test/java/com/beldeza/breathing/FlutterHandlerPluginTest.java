/*
 * Runs the methods of the "FlutterHandlerPlugin" channel end to end. Each test launches
 * MainActivity through Robolectric, attaches a DartSide to its engine, sends calls as Dart would,
 * and checks both the reply and the calls Java sends back. Test content providers supply media
 * rows and picked files. Shadows of the activity, package manager, content resolver and telephony
 * manager set up the device, and Robolectric's activity-result hooks play the picker, camera and
 * sign-in screens. Google sign-in state is cleared before each test, and the activity is torn down
 * after it.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;

import app.googlelogin.GoogleLoginHolder;
import app.plugin.FlutterHandlerPlugin;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.e_2;
import io.sentry.p4_2;
import io.sentry.v3_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The jobs of the "FlutterHandlerPlugin" channel, run from the app's start (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class FlutterHandlerPluginTest {
    private static final String CH = "FlutterHandlerPlugin";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void start() {
        // Clearing the holder and signing out before every launch keeps one test's signed-in
        // account from changing another test's sign-in replies.
        GoogleLoginHolder.setInstance(null);
        GoogleSignIn.signOut();
        Phone.model(RuntimeEnvironment.getApplication());
        start(new Intent(Intent.ACTION_MAIN));
    }

    private void start(Intent intent) {
        // Tears down any earlier activity first, so a test can relaunch with a different intent
        // and still leave only one controller for stop to destroy.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // A fresh DartSide is bound to the new engine, so received starts empty after every
        // launch.
        dart = new DartSide(activity.getFlutterEngine().getDartExecutor(), s -> {});
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private DartSide.Reply call(String method, Object args) {
        return dart.call(CH, method, args);
    }

    /**
     * Pairs alternate arguments as key then value, so args("a", 1, "b", 2) gives {a=1, b=2}; a
     * repeated key keeps its last value, and args() gives an empty map.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ behaviour monitoring

    @Test
    public void behaviourMonitorAddsNavigatorBreadcrumb() {
        // The reply is checked first; the newest breadcrumb in the scope must then hold the passed
        // text, "navigator" and p4_2.INFO.
        assertEquals("success null", call("behaviourMonitor", args("flutter_nav_log", "home->room")).toString());
        List<e_2> crumbs = v3_2.b().getScope().getBreadcrumbs();
        e_2 last = crumbs.get(crumbs.size() - 1);
        assertEquals("home->room", last.d);
        assertEquals("navigator", last.g);
        assertEquals(p4_2.INFO, last.i);
    }

    /** A content provider standing in for MediaStore: the newest image is a fresh screenshot. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can compare the reported file name with the name the provider gave
         * out.
         */
        static String name = "Screenshot_20261218_101010.png";

        @Override public boolean onCreate() { return true; }

        /**
         * Returns a single row shaped by the projection: the screenshot name for DISPLAY_NAME, the
         * current time in seconds for DATE_ADDED, 5000 for DURATION and 1 for any other column, so
         * the image looks freshly added.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
            MatrixCursor c = new MatrixCursor(projection);
            long now = System.currentTimeMillis() / 1000;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String col = projection[i];
                row[i] = MediaStore.MediaColumns.DISPLAY_NAME.equals(col) ? name
                        : MediaStore.MediaColumns.DATE_ADDED.equals(col) ? now
                        : MediaStore.MediaColumns.DURATION.equals(col) ? 5000L : 1L;
            }
            c.addRow(row);
            return c;
        }

        /**
         * The older query signature goes to the Bundle one, so either form of query sees the same
         * row.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return query(u, p, (Bundle) null, null); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void startMonitoringReportsNewScreenshotAndStopUnregisters() {
        // Registering under the "media" authority makes MediaStore URIs resolve to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        assertEquals("success null", call("startMonitoring", null).toString());
        // A second start still leaves a single observer on the images URI, so starting again does
        // not register twice.
        assertEquals("success null", call("startMonitoring", null).toString());
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(images).size());

        // The change is reported on a child of the images URI, which is what the observer must
        // pick up.
        activity.getContentResolver().notifyChange(Uri.withAppendedPath(images, "7"), null);
        // waitFor is used here instead of a single idle, because the callback may be sent after
        // some delay rather than at once.
        String got = waitFor("ScreenshotInfoCallBack");
        assertTrue(got, got.contains("type=IMAGE") && got.contains("fileName=" + MediaProvider.name));

        assertEquals("success null", call("stopMonitoring", null).toString());
        assertEquals(0, shadowOf(activity.getContentResolver()).getContentObservers(images).size());
        // Stopping again once nothing is registered still succeeds.
        assertEquals("success null", call("stopMonitoring", null).toString());
    }

    /**
     * Polls for up to 5 seconds: runs the looper, scans received under its lock, and returns the
     * first line containing the text; if none appears, it fails and lists everything that was
     * received.
     */
    private String waitFor(String what) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            DartSide.idle();
            synchronized (dart.received) {
                for (String s : dart.received) if (s.contains(what)) return s;
            }
            DartSide.sleep(20);
        }
        throw new AssertionError("nothing sent to Dart for " + what + ": " + dart.received);
    }

    // ------------------------------------------------------------------ photo picker and camera

    /** Picked media: a content provider giving each file's name and type. */
    public static class PickedProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[] {u.getLastPathSegment()});
            return c;
        }
        /**
         * Paths ending in .mp4 report a video type and everything else reports JPEG, which is what
         * lets a test mix the two kinds.
         */
        @Override public String getType(Uri uri) { return uri.getLastPathSegment().endsWith(".mp4") ? "video/mp4" : "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Puts the first URI in the ClipData and appends the rest in order; at least one URI is
     * needed, because uris[0] is read unconditionally.
     */
    private Intent picked(Uri... uris) {
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("picked", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        data.setClipData(clip);
        return data;
    }

    @Test
    public void pickImagesLaunchesPickerAndSendsCachedPaths() throws Exception {
        Robolectric.setupContentProvider(PickedProvider.class, "picked");
        // The call answers true right away; the picker launch itself is read back from the
        // activity shadow just below.
        assertEquals("success true", call("pickImagesWithPhotoPicker", args("maxCount", 3, "mediaType", 2)).toString());
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", launched.intent.getAction());
        assertEquals("*/*", launched.intent.getType());
        assertEquals(3, launched.intent.getIntExtra("android.provider.extra.PICK_IMAGES_MAX", 0));
        assertEquals(9001, launched.requestCode);

        Uri a = Uri.parse("content://picked/a.jpg");
        Uri b = Uri.parse("content://picked/b.jpg");
        // The registered streams give the contents that are copied into the cache; "AAA" is later
        // read back from a.jpg.
        shadowOf(activity.getContentResolver()).registerInputStream(a, new ByteArrayInputStream("AAA".getBytes(StandardCharsets.UTF_8)));
        shadowOf(activity.getContentResolver()).registerInputStream(b, new ByteArrayInputStream("BB".getBytes(StandardCharsets.UTF_8)));
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, picked(a, b));
        String got = waitFor("photoPickerResultCallback");
        File cache = new File(activity.getCacheDir(), "photo_picker");
        // Paths are reported in clip order, and each file is named after its display name inside
        // the photo_picker cache directory.
        assertEquals(CH + " photoPickerResultCallback " + Arrays.asList(new File(cache, "a.jpg").getPath(), new File(cache, "b.jpg").getPath()), got);
        assertEquals("AAA", new String(Files.readAllBytes(new File(cache, "a.jpg").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pickerRejectsMixedMediaAndReportsCancel() {
        Robolectric.setupContentProvider(PickedProvider.class, "picked");
        // Results are delivered straight to onActivityResult with no picker launched first, so the
        // callback depends only on the request code and data.
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_OK,
                picked(Uri.parse("content://picked/a.jpg"), Uri.parse("content://picked/v.mp4")));
        shadowOf(activity).callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
        DartSide.idle();
        // An image picked together with a video gives the photoPickerMixedMediaError entry, and a
        // cancelled pick gives an empty list.
        assertEquals(Arrays.asList(CH + " photoPickerResultCallback [photoPickerMixedMediaError]",
                CH + " photoPickerResultCallback []"), dart.received);
    }

    @Test
    public void takeImageWritesToProviderFileAndCancelDeletesIt() {
        // No camera app: the call still answers true and the empty result goes to Dart.
        assertEquals("success true", call("takeImageWithPhotoPicker", null).toString());
        // With no camera app installed, the empty result has already reached Dart by the time the
        // call returns.
        assertEquals(Collections.singletonList(CH + " takeImageResultCallback []"), dart.received);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an app for the capture intent makes it resolve, so the camera is actually
        // launched this time.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        assertEquals("success true", call("takeImageWithPhotoPicker", null).toString());
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9002, launched.requestCode);
        Uri out = launched.intent.getParcelableExtra("output");
        assertEquals("com.beldeza.breathing.fileprovider", out.getAuthority());
        String path = activity.photoPicker.getImagePath();
        // The output file exists before the camera runs, because the camera writes into the
        // provider URI that points at it.
        assertTrue(new File(path).exists());

        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, null);
        assertEquals(CH + " takeImageResultCallback [" + path + "]", dart.received.get(1));
        // After delivery the stored path is cleared, so a later capture gets a new file.
        assertNull(activity.photoPicker.getImagePath());

        assertEquals("success true", call("takeImageWithPhotoPicker", null).toString());
        launched = shadowOf(activity).getNextStartedActivityForResult();
        String second = activity.photoPicker.getImagePath();
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture deletes the file that was prepared and reports an empty list.
        assertFalse(new File(second).exists());
        assertEquals(CH + " takeImageResultCallback []", dart.received.get(2));
    }

    @Test
    public void takeVideoLaunchesCaptureWithQuality() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.VIDEO_CAPTURE"), camera);
        assertEquals("success true", call("takeVideoWithPhotoPicker", null).toString());
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9003, launched.requestCode);
        // The capture intent carries a videoQuality extra of 1, and the reported path is the one
        // the picker stored before launching.
        assertEquals(1, launched.intent.getIntExtra("android.intent.extra.videoQuality", 0));
        String path = activity.photoPicker.getVideoPath();
        shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(CH + " takeVideoResultCallback [" + path + "]"), dart.received);
    }

    // ------------------------------------------------------------------ native Google sign-in

    private static final String CLIENT_ID = "123-abc.apps.googleusercontent.com";

    @Test
    public void googleSignInNeedsServerClientIdAndFailsWithoutAccount() {
        DartSide.Reply r = call("googleSignInNative", args());
        // Without serverClientId the call answers with an error map, not a Flutter error reply.
        assertEquals("google_native_missing_server_client_id", ((Map<?, ?>) r.value).get("code"));

        r = call("googleSignInNative", args("serverClientId", CLIENT_ID));
        assertEquals("google_native_task_failed", ((Map<?, ?>) r.value).get("code"));
        // With an id but no signed-in account, the task failure arrives in the map as "4:
        // SIGN_IN_REQUIRED".
        assertEquals("4: SIGN_IN_REQUIRED", ((Map<?, ?>) r.value).get("msg"));
    }

    /** Sends the call without running the main looper, so the sign-in is still pending. */
    private DartSide.Reply pending(Object args) {
        final DartSide.Reply reply = new DartSide.Reply();
        dart.dart.invokeFromDart(CH, "googleSignInNative", args, new MethodChannel.Result() {
            public void success(Object v) { reply.kind = "success"; reply.value = v; }
            public void error(String c, String m, Object d) { reply.kind = "error"; }
            public void notImplemented() { reply.kind = "notImplemented"; }
        });
        return reply;
    }

    @Test
    public void googleSignInActivityResultAndCancelReachDart() {
        DartSide.Reply first = pending(args("serverClientId", CLIENT_ID));
        // No reply has come yet, because the sign-in screen's result has not been delivered.
        assertNull(first.kind);
        DartSide.Reply second = pending(args("serverClientId", CLIENT_ID));
        // A second call while the first is still open is answered at once with
        // google_native_login_pending.
        assertEquals("google_native_login_pending", ((Map<?, ?>) second.value).get("code"));

        Intent data = new Intent()
                .putExtra(GoogleSignIn.EXTRA_STATUS, 0).putExtra(GoogleSignIn.EXTRA_ID, "g1")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "tok").putExtra(GoogleSignIn.EXTRA_EMAIL, "a@b.c");
        // The result that arrives on the sign-in request code completes the first pending call
        // with the account from the extras.
        shadowOf(activity).callOnActivityResult(47021, Activity.RESULT_OK, data);
        Map<?, ?> ok = (Map<?, ?>) first.value;
        assertEquals("0", ok.get("code"));
        assertEquals("tok", ok.get("idToken"));
        assertEquals("a@b.c", ok.get("email"));
        // No display name extra was given, so the map holds an empty string rather than null.
        assertEquals("", ok.get("displayName"));
        DartSide.idle();

        // Signed in before: the silent sign-in answers with the account.
        assertEquals("g1", ((Map<?, ?>) call("googleSignInNative", args("serverClientId", CLIENT_ID)).value).get("id"));

        DartSide.Reply third = pending(args("serverClientId", CLIENT_ID));
        shadowOf(activity).callOnActivityResult(47021, Activity.RESULT_CANCELED, null);
        assertEquals("google_native_activity_canceled", ((Map<?, ?>) third.value).get("code"));
        // RESULT_CANCELED is 0 and no data came back, which gives the message "resultCode=0
        // hasData=false".
        assertEquals("resultCode=0 hasData=false", ((Map<?, ?>) third.value).get("msg"));
    }

    // ------------------------------------------------------------------ device and app facts

    @Test
    public void telInfoKeyReportsCountryAndSimCodes() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkCountryIso("id");
        shadowOf(tm).setSimOperator("51010");
        Map<?, ?> m = (Map<?, ?>) call("telInfoKey", null).value;
        // The country code is upper-cased, and the sim operator "51010" splits into its first
        // three digits "510" and the remaining "10".
        assertEquals("ID", m.get("countryCode"));
        assertEquals("510", m.get("mcc"));
        assertEquals("10", m.get("mnc"));
        assertNotNull(m.get("brand"));
    }

    @Test
    public void androidFlavorComesFromInstallChannel() {
        // With no InstallChannel meta-data the flavor is "google".
        assertEquals("success google", call("getAndroidFlavor", null).toString());
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        Bundle meta = new Bundle();
        meta.putInt("InstallChannel", 3);
        info.applicationInfo.metaData = meta;
        assertEquals("success oppo", call("getAndroidFlavor", null).toString());
        // The same Bundle is still held by the package info, so changing it here changes what the
        // next call reads; the string "8" is read as well as the int 3.
        meta.putString("InstallChannel", "8");
        assertEquals("success samsung", call("getAndroidFlavor", null).toString());
        // A channel value with no known flavor falls back to "google".
        meta.putString("InstallChannel", "99");
        assertEquals("success google", call("getAndroidFlavor", null).toString());
    }

    @Test
    public void crashedLastRunAnswersSentrysFlag() throws Exception {
        // Before the marker exists, the reply matches whatever v3_2.f() returns at that point.
        assertEquals("success " + v3_2.f(), call("crashedLastRun", null).toString());
        File marker = new File(new File(activity.getCacheDir(), "sentry"), "last_crash");
        marker.getParentFile().mkdirs();
        assertTrue(marker.createNewFile());
        // Once the last_crash marker is in the cache and t0_2.b has run with it in place,
        // crashedLastRun answers true.
        io.sentry.android.core.t0_2.b(activity, new io.sentry.android.core.q_2(3), o -> o.setDsn("https://key@sentry.invalid/1"));
        assertEquals("success true", call("crashedLastRun", null).toString());
    }

    @Test
    public void openNotificationAndPrintAllThreads() {
        assertEquals("success null", call("openNotification", null).toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        assertEquals("com.beldeza.breathing", started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // The settings screen is opened for this package with FLAG_ACTIVITY_NEW_TASK as its only
        // flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("success null", call("printAllThreads", null).toString());
        // A method name the channel does not handle is answered with notImplemented.
        assertEquals("notImplemented", call("noSuchMethod", null).toString());
    }

    // ------------------------------------------------------------------ session hooks

    @Test
    public void onLoginSetsSentryUser() {
        assertEquals("success null", call("onLogin", args("uid", "42")).toString());
        assertEquals("42", v3_2.b().getScope().getUserId());
    }

    @Test
    public void onFlutterInitDeliversColdStartDeepLinkOnce() {
        // Relaunching with a VIEW intent stores the deep link as the session tag until Flutter
        // reports that it is ready.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("breathing://room/7")));
        assertEquals("breathing://room/7", FlutterHandlerPlugin.Companion.getSessionTag());
        assertEquals("success null", call("onFlutterInit", null).toString());
        // onFlutterInit sends the stored link to Dart once and clears it, so the second init sends
        // nothing more.
        assertEquals(Collections.singletonList(CH + " deepLinkKey breathing://room/7"), dart.received);
        assertNull(FlutterHandlerPlugin.Companion.getSessionTag());
        assertEquals("success null", call("onFlutterInit", null).toString());
        assertEquals(1, dart.received.size());
    }

    @Test
    public void testCrashRepliesThenThrowsOnMainThread() {
        // A one-slot array, because the anonymous Result can only write to an effectively final
        // variable.
        final String[] kind = new String[1];
        dart.dart.invokeFromDart(CH, "testCrash", null, new MethodChannel.Result() {
            public void success(Object v) { kind[0] = "success"; }
            public void error(String c, String m, Object d) { kind[0] = "error"; }
            public void notImplemented() { kind[0] = "notImplemented"; }
        });
        // The success reply comes back synchronously, before the main looper has run.
        assertEquals("success", kind[0]);
        // The NullPointerException only comes out when the looper runs the task that testCrash
        // posted.
        assertThrows(NullPointerException.class, DartSide::idle);
    }
}
