/*
 * Drives the live-room plugin channel with rtcType and sdkType 2, where the plugin works through
 * AgoraRoomManager, and checks the replies, the text lines collected in AgoraRoomManager.calls and
 * the messages sent back to Dart. Each test builds a fresh engine with every generated plugin
 * registered, maps LiveRoomManager to LiveSvr and empties the static call log. join sends
 * initRtcManager and then enterChannel, and every call idles afterwards so posted work has run
 * before anything is checked.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytetor.rtc.rtc_live_video_plugin.agora.AgoraRoomManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.records.IntStringRecordA;
import app.rtc.LiveRoomManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import servicelocator.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivePluginTest {
    /**
     * Channel name of the live plugin; every call in this class goes to it.
     */
    private static final String CH = "plugins.flutter.frog.io/frog_live_plugin";
    private DartSide dart;

    @Before
    public void setUp() {
        // What TemplateApp.onRegisterServices registers.
        ServiceLocator.serviceConfig.register(LiveRoomManager.class, "com.qualara.lib.liveimpl.LiveSvr");
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        // The printer does nothing, but messages to Dart are still collected in dart.received.
        dart = new DartSide(engine.getDartExecutor(), s -> { });
        // The log is static, so it is emptied per test to keep earlier tests' lines out of the
        // checks.
        AgoraRoomManager.calls.clear();
    }

    /**
     * Builds an argument map from alternating keys and values, e.g. args("sdkType", 2) gives
     * {sdkType=2}; an odd count throws on the last key and a repeated key keeps the later value.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Sends one method call and then idles, so work the plugin posted has run before the reply and
     * the log are checked.
     */
    private DartSide.Reply call(String method, Object args) {
        DartSide.Reply r = dart.call(CH, method, args);
        DartSide.idle();
        return r;
    }

    /**
     * appId is the only input that varies; an empty one makes enterChannel fail with code "-1", as
     * joinFailuresAndMissingUid checks.
     */
    private DartSide.Reply join(String appId) {
        call("initRtcManager", args("rtcType", 2, "appId", appId, "appKey", "key", "openId", "open"));
        return call("enterChannel", args("channelId", "1001", "myUid", "42", "isBroadcaster", true,
                "roomType", 1, "permissionKey", "perm", "sdkType", 2));
    }

    @Test
    public void setUpChoosesTheSdkAndTearsDown() {
        // initRtcManager answers 0 on success and hands appId, appKey and openId to
        // createRtcEngine in that order, as the log line shows.
        assertEquals(0, call("initRtcManager", args("rtcType", 2, "appId", "app", "appKey", "k", "openId", "o")).value);
        assertEquals(2, call("getLiveSdkType", null).value);
        assertTrue(AgoraRoomManager.calls.contains("createRtcEngine app k o"));
        // setLiveManager with the type already chosen answers true; deinit and destroy each answer
        // true and leave their own line in the log.
        assertEquals(true, call("setLiveManager", args("sdkType", 2)).value);
        assertEquals(true, call("deinit", null).value);
        assertTrue(AgoraRoomManager.calls.contains("deinitManager"));
        assertEquals(true, call("destroy", null).value);
        assertTrue(AgoraRoomManager.calls.contains("destroy"));
    }

    @Test
    public void unsupportedSdkTypesAreRefused() {
        // rtcType 3 is refused with code "-1" even though no appId, appKey or openId is given.
        DartSide.Reply r = call("initRtcManager", args("rtcType", 3));
        assertEquals("-1", r.code);
        // Switching to an unsupported type clears the current manager.
        call("setLiveManager", args("sdkType", 3));
        assertNull(call("getLiveSdkType", null).value);
    }

    @Test
    public void joinsAndLeavesARoom() {
        DartSide.Reply r = join("app");
        assertEquals("success", r.kind);
        assertEquals(true, r.value);
        // joinChannel is logged with channel, uid and broadcaster flag in that order.
        assertTrue(AgoraRoomManager.calls.contains("joinChannel 1001 42 true"));
        assertEquals(true, call("isEnteredAudioRoom", null).value);
        assertEquals(true, call("isLiveConnected", null).value);
        // isImmediatelyDestroyEngine true is passed on to leaveChannel, and both room checks turn
        // false afterwards.
        call("exitChannel", args("isImmediatelyDestroyEngine", true));
        assertTrue(AgoraRoomManager.calls.contains("leaveChannel true"));
        assertEquals(false, call("isEnteredAudioRoom", null).value);
        assertEquals(false, call("isLiveConnected", null).value);
    }

    @Test
    public void joinFailuresAndMissingUid() {
        DartSide.Reply r = join("");
        assertEquals("-1", r.code);
        assertEquals("audioRoomEnterFail", r.message);
        // Without myUid the call is never answered.
        assertNull(dart.call(CH, "enterChannel", args("channelId", "1"), 300));
    }

    @Test
    public void micSpeakerAndRole() {
        join("app");
        call("enableMic", null);
        call("disableMic", args("accompany", false));
        call("switchRole", args("isBroadcast", false));
        // setSpeakVolume takes a bare number rather than a map and reaches
        // adjustPlaybackSignalVolume unchanged.
        call("setSpeakVolume", 80);
        call("enableInEarMonitoring", args("monitoring", true));
        call("muteAllRemoteAudioStreams", args("muteAll", true));
        // The blacklist calls also take a bare user id: adding mutes that user's remote stream
        // (true) and removing unmutes it (false), as the expected lines below show.
        assertEquals(true, call("addAudioBlackListWithUserId", 7).value);
        call("removeAudioBlackListWithUserId", 8);
        call("setAudioScenario", args("scenarioType", 3));
        // changeSoundQuality type 4 is logged as changeAudioProfile 4.
        call("changeSoundQuality", args("type", 4));
        List<String> c = AgoraRoomManager.calls;
        // Each expected line is asserted on its own with itself as the message, so a failure names
        // the missing line.
        for (String s : new String[]{"enableMic", "disableMic false", "switchRole false", "adjustPlaybackSignalVolume 80",
                "enableInEarMonitoring true", "muteAllRemoteAudioStreams true", "muteRemoteAudioStream 7 true",
                "muteRemoteAudioStream 8 false", "setAudioScenario 3", "changeAudioProfile 4"}) {
            assertTrue(s, c.contains(s));
        }
    }

    @Test
    public void accompanimentMusic() {
        join("app");
        // Only the URL is given, so the logged line shows the values true and 1 used for loopback
        // and loop count.
        call("playAccompanyMusic", args("musicURL", "/sdcard/song.mp3"));
        assertTrue(AgoraRoomManager.calls.contains("startAccompany /sdcard/song.mp3 true 1"));
        call("setAccompanyMusicPosition", args("pos", 1500));
        assertEquals("1500", call("accompanyMusicCurrentPosition", null).value);
        // Duration comes back as text, here "0".
        assertEquals("0", call("accompanyMusicTotalDuration", null).value);
        // Without a type the mixing volume is logged with type 2.
        call("setAccompanyMusicVolume", args("volume", 50));
        call("pauseAccompanyMusic", null);
        call("resumeAccompanyMusic", null);
        call("stopAccompanyMusic", null);
        assertTrue(AgoraRoomManager.calls.containsAll(List.of("adjustAudioMixingVolume 50 2", "pauseAccompany",
                "resumeAccompany", "stopAccompany 0")));
    }

    @Test
    public void voiceEffects() {
        join("app");
        call("setSoundEffect", args("soundType", 2));
        List<?> list = (List<?>) call("getSoundEffectList", null).value;
        // The list has six entries and the one at index 2 carries soundType 2, the type just set.
        assertEquals(6, list.size());
        assertEquals(2, ((Map<?, ?>) list.get(2)).get("soundType"));
        assertTrue(AgoraRoomManager.calls.contains("setSoundType 2"));
    }

    @Test
    public void roomEventsReachDart() {
        join("app");
        // Entering the room already sends onSpeakerListEvent to Dart, before any event is posted.
        assertTrue(dart.received.toString(), dart.received.stream().anyMatch(s -> s.contains("onSpeakerListEvent")));
        // A kick arrives on the default EventBus as IntStringRecordA(5, "kicked") and must reach
        // Dart as a disconnect event carrying that text.
        EventBus.getDefault().post(new IntStringRecordA(5, "kicked"));
        DartSide.idle();
        assertTrue(dart.received.toString(),
                dart.received.stream().anyMatch(s -> s.contains("onLiveEventReconnectDisconnectEvent") && s.contains("kicked")));
    }
}
