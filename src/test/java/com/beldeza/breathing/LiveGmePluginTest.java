/*
 * Drives the live-room plugin channel the way Dart would, with LiveRoomManager mapped to LiveSvr
 * and the session created with rtcType and sdkType 1, then checks the replies, the text lines
 * collected in ITMGContext.calls and the messages sent back to Dart. Each test builds a fresh
 * engine with every generated plugin registered and empties the call log. join sends
 * initRtcManager and then enterChannel. Every call is followed by DartSide.idle, so work the
 * plugin posted has run before the log or dart.received is read.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorriria.TMG.ITMGContext;
import com.lorriria.av.sig.AuthBuffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rtc.LiveRoomManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import servicelocator.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live plugin on sdk type 1: LiveSvr runs through TMGManager (Tencent GME). */
@RunWith(RobolectricTestRunner.class)
public class LiveGmePluginTest {
    /**
     * Channel name of the live plugin; every call in this class goes to it.
     */
    private static final String CH = "plugins.flutter.frog.io/frog_live_plugin";
    private DartSide dart;

    @Before
    public void setUp() {
        // Maps LiveRoomManager to LiveSvr by class name in the static service config before the
        // plugins are registered on the engine.
        ServiceLocator.serviceConfig.register(LiveRoomManager.class, "com.qualara.lib.liveimpl.LiveSvr");
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        // The printer does nothing, so messages to Dart are not printed, but they are still
        // collected in dart.received, which serverEventsReachDart reads.
        dart = new DartSide(engine.getDartExecutor(), s -> { });
        // The call log is static and shared by all tests, so it is emptied here; otherwise
        // containsAll and anyMatch checks could pass on an earlier test's lines.
        ITMGContext.calls.clear();
    }

    /**
     * Builds an argument map from alternating keys and values, e.g. args("pos", 1500) gives
     * {pos=1500}; an odd count throws ArrayIndexOutOfBoundsException on the last key, and a
     * repeated key keeps the later value.
     */
    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Sends one method call and then idles, so anything the plugin posted while handling it has
     * run before the reply and the logs are checked.
     */
    private DartSide.Reply call(String method, Object args) {
        DartSide.Reply r = dart.call(CH, method, args);
        DartSide.idle();
        return r;
    }

    /**
     * Initialises with appId 1400, openId 42 and the given appKey, then enters room 1001 as
     * broadcaster 42 with roomType 1 and sdkType 1, passing authBuffer as tmgAuthBuffer; only the
     * enterChannel reply is returned.
     */
    private DartSide.Reply join(String appKey, byte[] authBuffer) {
        call("initRtcManager", args("rtcType", 1, "appId", "1400", "appKey", appKey, "openId", "42"));
        return call("enterChannel", args("channelId", "1001", "myUid", "42", "isBroadcaster", true,
                "roomType", 1, "permissionKey", "perm", "sdkType", 1, "tmgAuthBuffer", authBuffer));
    }

    @Test
    public void joinsMutesOneUserAndLeavesThroughGme() {
        DartSide.Reply r = join("key", null);
        assertEquals("success", r.kind);
        assertEquals(1, call("getLiveSdkType", null).value);
        List<String> c = ITMGContext.calls;
        // Init carries appId and openId from initRtcManager, and EnterRoom carries the channel and
        // roomType from enterChannel.
        assertTrue(c.toString(), c.containsAll(List.of("Init 1400 42", "EnterRoom 1001 1", "EnableAudioCaptureDevice true", "TrackingVolume 0.5")));
        assertEquals(true, call("isLiveConnected", null).value);
        // The audio blacklist (LiveSvrAudioUserTask mode 3) takes the user id as text.
        call("addAudioBlackListWithUserId", 7);
        assertTrue(c.toString(), c.contains("AddAudioBlackList 7"));
        call("removeAudioBlackListWithUserId", 7);
        assertTrue(c.toString(), c.contains("RemoveAudioBlackList 7"));
        // Even without destroying the engine, exitChannel logs ExitRoom and turns isLiveConnected
        // false.
        call("exitChannel", args("isImmediatelyDestroyEngine", false));
        assertTrue(c.toString(), c.contains("ExitRoom"));
        assertEquals(false, call("isLiveConnected", null).value);
    }

    @Test
    public void accompanimentAndVoiceTypeThroughGme() {
        join("key", null);
        // isLoopBack false and loopCount 2 are passed through unchanged and show up in the
        // StartAccompany line checked at the end.
        call("playAccompanyMusic", args("musicURL", "/sdcard/song.mp3", "isLoopBack", false, "loopCount", 2));
        call("setAccompanyMusicPosition", args("pos", 1500));
        // The position comes back as the text "1500", not as a number.
        assertEquals("1500", call("accompanyMusicCurrentPosition", null).value);
        // The GME accompaniment takes one volume; the type is the other engines'.
        call("setAccompanyMusicVolume", args("volume", 50, "type", 1));
        call("pauseAccompanyMusic", null);
        call("setSoundEffect", args("soundType", 3));
        // Only presence of each line is asserted below, not their order.
        call("stopAccompanyMusic", null);
        List<String> c = ITMGContext.calls;
        assertTrue(c.toString(), c.containsAll(List.of("StartAccompany /sdcard/song.mp3 false 2",
                "SetAccompanyFileCurrentPlayedTimeByMs 1500", "SetAccompanyVolume 50", "PauseAccompany",
                "SetVoiceType 3", "StopAccompany 0")));
    }

    @Test
    public void joinFailsWithoutAppKeyOrWithAnotherRoomsAuthBuffer() {
        // An empty appKey is refused with code "-1" before any EnterRoom reaches the log.
        DartSide.Reply r = join("", null);
        assertEquals("-1", r.code);
        assertFalse(ITMGContext.calls.toString(), ITMGContext.calls.stream().anyMatch(s -> s.startsWith("EnterRoom")));
        // Clears the refused session before the second join.
        call("exitChannel", args("isImmediatelyDestroyEngine", true));
        // The buffer is built for room 2002 while join enters room 1001, so the enter is refused
        // with AV_ERR_AUTH_FAILED as the code text and audioRoomEnterFail as the message.
        byte[] other = AuthBuffer.getInstance().genAuthBuffer(1400, "2002", "42", "key");
        r = join("key", other);
        assertEquals(String.valueOf(ITMGContext.AV_ERR_AUTH_FAILED), r.code);
        assertEquals("audioRoomEnterFail", r.message);
    }

    @Test
    public void serverEventsReachDart() {
        join("key", null);
        // The events below are fed in through serverEvent on the instance GetInstance returns.
        ITMGContext gme = ITMGContext.GetInstance(RuntimeEnvironment.getApplication());
        Intent volumes = new Intent();
        // Ids of 10^17 and above keep their lower 17 digits; keys that are no number are skipped.
        volumes.putExtra("100000000000000042", 60);
        volumes.putExtra("x", 10);
        gme.serverEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_VOLUMES, volumes);
        // Only the arrival of onAccompanyFinishEvent is checked; the result, path and finished
        // flag are not asserted.
        Intent finished = new Intent().putExtra("result", 0).putExtra("file_path", "/a.mp3").putExtra("is_finished", true);
        gme.serverEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH, finished);
        // A disconnect with result 1001 must reach Dart with its error_info text and leave
        // isLiveConnected false.
        gme.serverEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
                new Intent().putExtra("result", 1001).putExtra("error_info", "kicked"));
        // One idle after all three events delivers the messages they posted before dart.received
        // is read.
        DartSide.idle();
        String got = dart.received.toString();
        // The key 100000000000000042 arrives as uid 42 with volume 60.
        assertTrue(got, got.contains("onSpeakerListEvent") && got.contains("mUid=42") && got.contains("mVolume=60"));
        assertTrue(got, got.contains("onAccompanyFinishEvent"));
        assertTrue(got, got.contains("onLiveEventReconnectDisconnectEvent") && got.contains("kicked"));
        assertEquals(false, call("isLiveConnected", null).value);
    }
}
