/*
 * Drives the live video plugin over its method channel CH through DartSide, on a MainActivity that
 * Robolectric builds for each test, and checks two sides of every exchange: the calls the engine
 * objects record in their calls lists, and the events collected in dart.received. Most tests begin
 * with initManager, where rtcType 2 selects RTCVideo and rtcType 1 selects TRTCCloud, before any
 * other method is called. Some engine work finishes only after the reply, so waitFor pumps
 * DartSide.idle until the expected effect shows. The unZip test needs no engine and calls the
 * plugin directly.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.bytertc.engine.RTCVideo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.xmagic.XmagicApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RTC live video plugin MainActivity loads by name, on the Volcengine backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RtcLivePluginTest {
    /**
     * Every method call goes to this channel, and each event sent back is recorded in
     * dart.received with this channel name at its start.
     */
    private static final String CH = "plugins.flutter.frog.io/rtc_live_video_plugin";
    /**
     * Built again for each test, so received holds only that test's traffic, as strings of the
     * form "channel method args".
     */
    private DartSide dart;

    @Before
    public void start() {
        // setup() runs the activity through its lifecycle, so its Flutter engine exists and the
        // plugin is registered before any call; the consumer passed to DartSide ignores what it is
        // given.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity.getFlutterEngine().getDartExecutor(), s -> {});
    }

    /**
     * Pairs alternating keys and values, e.g. args("uid", 5, "volume", 80) gives {uid=5,
     * volume=80}; an odd count throws on the last key, a repeated key keeps its later value, and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * initManager must reply 0, and RTCVideo.current() is the engine it just made;
     * registerLocalVideoProcessor arrives only after the reply, so the test waits for it and then
     * clears calls, leaving each test to assert only its own traffic.
     */
    private RTCVideo initVolcengine() {
        assertEquals(0, dart.call(CH, "initManager", args("rtcType", 2, "appId", "app-1")).value);
        RTCVideo video = RTCVideo.current();
        waitFor(() -> video.calls.contains("registerLocalVideoProcessor"));
        video.calls.clear();
        return video;
    }

    @Test
    public void initManagerNeedsAppIdAndDestroyDropsTheBackend() {
        // Without an appId, initManager answers an error with code "-1" instead of a value.
        DartSide.Reply r = dart.call(CH, "initManager", args("rtcType", 2));
        assertEquals("-1", r.code);
        initVolcengine();
        assertEquals(RTCVideo.getSDKVersion(), dart.call(CH, "getSdkVersion", null).value);
        assertEquals(0, dart.call(CH, "destroy", args()).value);
        // Once destroyed, no backend is left, so getSdkVersion answers null and the destroy
        // timestamp for sdkType 1 reads 0.
        assertEquals(null, dart.call(CH, "getSdkVersion", null).value);
        assertEquals(0L, dart.call(CH, "getDestroyTimestamp", args("sdkType", 1)).value);
    }

    @Test
    public void joinRendersLocalViewSendsEventsAndLeaves() {
        RTCVideo video = initVolcengine();
        // Creates render view 1 for uid 1001 through the platform views channel; setupLocalVideo
        // below needs a uid, and without one it fails with "-1".
        dart.call("flutter/platform_views", "create", args("id", 1, "viewType", "rtc_live_video_plugin/RTCRenderView", "params", args("uid", 1001)));
        assertEquals("-1", dart.call(CH, "setupLocalVideo", args()).code);
        assertEquals(0, dart.call(CH, "setupLocalVideo", args("uid", 1001)).value);
        dart.call(CH, "startPreview", null);
        // joinChannel without a token fails with code "-1" before it reaches the engine.
        assertEquals("-1", dart.call(CH, "joinChannel", args("channelName", "room1", "uid", 1001)).code);
        assertEquals(0, dart.call(CH, "joinChannel", args("token", "tk", "channelName", "room1", "uid", 1001)).value);
        // The success event carries an empty channel and elapsed 1, whatever room was joined.
        assertTrue(dart.received.toString(), dart.received.contains(CH + " onJoinChannelSuccess {channel=, uid=1001, elapsed=1}"));
        assertTrue(video.calls.toString(), video.calls.contains("joinRoom room1 1001"));
        assertTrue(video.calls.contains("publishStream RTC_MEDIA_STREAM_TYPE_AUDIO"));
        // The local canvas is set on view 1, the view created above.
        assertTrue(video.calls.toString(), video.calls.contains("setLocalVideoCanvas true 1"));
        assertTrue(j.RoomStateGuard.isInRoom());
        dart.call(CH, "leaveChannel", null);
        assertTrue(video.calls.contains("leaveRoom room1"));
        assertFalse(j.RoomStateGuard.isInRoom());
    }

    @Test
    public void failedJoinReachesDartAsError() {
        initVolcengine();
        // A token in rejectedTokens makes the join fail; the failure reaches Dart as an onError
        // event, not as an error reply.
        RTCVideo.rejectedTokens.add("old");
        dart.call(CH, "joinChannel", args("token", "old", "channelName", "room2", "uid", 7));
        assertTrue(dart.received.toString(), dart.received.stream().anyMatch(s -> s.startsWith(CH + " onError")));
        dart.call(CH, "leaveChannel", null);
    }

    @Test
    public void cameraAndAudioSettingsReachTheEngine() {
        RTCVideo video = initVolcengine();
        // A 360x640 request reaches the engine as 720x1280@15, twice each side; mirrorMode leaves
        // no mark in the asserted string.
        dart.call(CH, "setVideoEncoderConfiguration", args("width", 360, "height", 640, "frameRate", 15, "bitrate", 800, "mirrorMode", 1));
        dart.call(CH, "switchCamera", args());
        dart.call(CH, "setEarMonitorMode", args("enable", true));
        // Without enable, no engine call is made, which is why exactly one setEarMonitorMode is
        // counted below.
        dart.call(CH, "setEarMonitorMode", args());
        assertTrue(video.calls.toString(), video.calls.contains("setVideoEncoderConfig 720x1280@15"));
        assertTrue(video.calls.stream().anyMatch(s -> s.startsWith("switchCamera")));
        assertEquals(1, video.calls.stream().filter(s -> s.startsWith("setEarMonitorMode")).count());
        assertTrue(video.calls.contains("setEarMonitorMode EAR_MONITOR_MODE_ON"));
    }

    @Test
    public void unZipExtractsTheArchiveAndAnswersFalseOnABadOne() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("beauty/a.txt"));
            out.write("abc".getBytes());
            out.closeEntry();
        }
        File target = new File(dir, "out");
        // The entry path beauty/a.txt is rebuilt under target, and the 3 bytes of "abc" land
        // there.
        assertEquals(true, dart.call(CH, "unZip", args("zipFilePath", zip.getPath(), "decompressDirectoryPath", target.getPath())).value);
        assertEquals(3, new File(target, "beauty/a.txt").length());
        // An archive that does not exist answers false rather than an error.
        assertEquals(false, dart.call(CH, "unZip", args("zipFilePath", new File(dir, "none.zip").getPath(), "decompressDirectoryPath", target.getPath())).value);
        // An empty zip path with no target directory answers null.
        assertEquals(null, dart.call(CH, "unZip", args("zipFilePath", "")).value);
    }

    /**
     * Polls at most 200 times with 10 ms sleeps between checks, running DartSide.idle each time.
     * On a timeout it returns quietly, so the assertion that follows reports the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            DartSide.idle();
            DartSide.sleep(10);
        }
    }

    @Test
    public void beautyStartsWithALicenceAndTakesEffects() {
        // With no licence url or key, beauty setup still reports onBeautyCreated, but with -1 in
        // the event.
        dart.call(CH, "initManager", args("rtcType", 2, "appId", "app-1", "isUseBeauty", true));
        waitFor(() -> dart.received.stream().anyMatch(s -> s.contains("onBeautyCreated")));
        assertTrue(dart.received.toString(), dart.received.stream().anyMatch(s -> s.contains("onBeautyCreated") && s.contains("-1")));
        dart.received.clear();
        // With url and key, beauty is created; setEffect replies 0 at once but reaches
        // XmagicApi.last later, hence the wait.
        dart.call(CH, "initManager", args("rtcType", 2, "appId", "app-1", "isUseBeauty", true, "url", "https://lic", "key", "k"));
        waitFor(() -> dart.received.stream().anyMatch(s -> s.contains("onBeautyCreated")));
        assertEquals(0, dart.call(CH, "setEffect", args("effectName", "smooth", "effectValue", 60)).value);
        waitFor(() -> XmagicApi.last.effects.containsKey("smooth"));
        assertEquals(Integer.valueOf(60), XmagicApi.last.effects.get("smooth"));
    }

    @Test
    public void audioMuteAndPlaybackVolumeReachTheEngine() {
        RTCVideo video = initVolcengine();
        dart.call(CH, "muteLocalAudioStream", args("muted", true));
        dart.call(CH, "muteLocalAudioStream", args("muted", false));
        dart.call(CH, "adjustUserPlaybackSignalVolume", args("uid", 5, "volume", 80));
        // Muting stops audio capture, unmuting starts it again, and the playback volume of 80
        // reaches the engine without the uid, in this order, as the last three calls.
        assertEquals(java.util.Arrays.asList("stopAudioCapture", "startAudioCapture", "setPlaybackVolume 80"),
                video.calls.subList(video.calls.size() - 3, video.calls.size()));
    }

    @Test
    public void trtcNeedsLicenceJoinsAndMixesMusic() {
        // TRTCCloud needs the licence url and key; without them initManager fails with "-1".
        assertEquals("-1", dart.call(CH, "initManager", args("rtcType", 1, "appId", "1400000001")).code);
        assertEquals(0, dart.call(CH, "initManager", args("rtcType", 1, "appId", "1400000001", "url", "https://lic", "key", "k")).value);
        TRTCCloud cloud = TRTCCloud.current();
        cloud.calls.clear();
        assertEquals(TRTCCloud.getSDKVersion(), dart.call(CH, "getSdkVersion", null).value);
        dart.call(CH, "joinChannel", args("token", "sig", "channelName", "room9", "uid", 1001));
        // On this engine the success event reports uid 0, unlike the 1001 seen on RTCVideo.
        assertTrue(dart.received.toString(), dart.received.contains(CH + " onJoinChannelSuccess {channel=, uid=0, elapsed=1}"));
        dart.call(CH, "startAudioMixing", args("filePath", "/sdcard/bgm.mp3", "loopback", true, "cycle", 3));
        dart.call(CH, "setAudioMixingPosition", args("pos", 1500));
        // The position set on the line above is read back unchanged.
        assertEquals(1500, dart.call(CH, "getAudioMixingCurrentPosition", null).value);
        dart.call(CH, "leaveChannel", null);
        assertTrue(cloud.calls.toString(), cloud.calls.stream().anyMatch(c -> c.startsWith("enterRoom room9 1001 ")));
        // cycle 3 reaches the player as loop=2, and loopback true still leaves publish=false.
        assertTrue(cloud.calls.contains("startPlayMusic /sdcard/bgm.mp3 loop=2 publish=false"));
        assertTrue(dart.received.contains(CH + " onLeaveChannel {}"));
        // Destroys the backend so it does not outlive the test.
        dart.call(CH, "destroy", args());
    }
}
