// Stand-in for the Agora RTC room manager (sdk type 2; the Agora SDK is an AAR): records what it is asked, keeps the room state in the LiveSession, answers joins and posts the engine's events.
package com.sytetor.rtc.rtc_live_video_plugin.agora;

import android.os.Handler;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveimpl.LiveSession;
import com.qualara.lib.liveimpl.LiveSessionState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.records.IntStringRecordB;
import app.rtc.LiveManager;
import app.rtc.TimedValue;
import app.rtc.ValueList;
import app.rtcengine.EngineConfig;
import app.rtcengine.MicStateCallback;

public class AgoraRoomManager implements LiveManager {
    /** Every call the engine got, as "name arg1 arg2 ...", in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static final String[] EFFECTS = {"Original", "Uncle", "Old man", "Boy", "Sister", "Girl"};

    private final LiveSession session;
    private String appId;
    private Handler handler;
    private int soundType;
    private int accompanyPositionMs;
    private int playbackVolume = 100;

    public AgoraRoomManager(LiveSession session) {
        this.session = session;
    }

    private void record(String name, Object... args) {
        StringBuilder s = new StringBuilder(name);
        for (Object a : args) {
            s.append(' ').append(a);
        }
        calls.add(s.toString());
    }

    private LiveSessionState state() {
        return session.sessionState;
    }

    @Override public void createRtcEngine(String appId, String userId, String serviceType, EngineConfig config) {
        record("createRtcEngine", appId, userId, serviceType);
        this.appId = appId;
    }

    /** Joins the room the session holds: fails with -1 without an engine app id, else connects and reports volumes. */
    @Override public void joinChannel() {
        LiveSessionState s = state();
        record("joinChannel", s.roomId, s.uid, s.broadcaster);
        if (appId == null || appId.isEmpty()) {
            s.connected = false;
            s.joinCallback.onJoinFail(-1);
            return;
        }
        s.connected = true;
        // Here the result comes back at once on the caller's thread, whereas the Agora engine
        // reports a join later through its event handler.
        s.joinCallback.onJoinSuccess();
        List<TimedValue> volumes = new ArrayList<>();
        volumes.add(new TimedValue(s.uid, s.micEnabled ? playbackVolume : 0));
        EventBus.getDefault().post(new ValueList(volumes));
    }

    @Override public void leaveChannel() { leaveChannel(false); }
    @Override public void leaveChannel(boolean notify) { record("leaveChannel", notify); state().connected = false; }
    @Override public void onConnectLost(int netState) {
        record("onConnectLost", netState);
        state().connected = false;
        EventBus.getDefault().post(new IntStringRecordB(netState, "connection lost"));
    }
    @Override public void setUserVisibility(boolean v) { record("setUserVisibility", v); }
    @Override public void adjustRecordingSignalVolume(int volume) { record("adjustRecordingSignalVolume", volume); }
    @Override public void adjustPlaybackSignalVolume(int volume) { record("adjustPlaybackSignalVolume", volume); playbackVolume = volume; }
    @Override public void muteLocalAudioStream(boolean muted) { record("muteLocalAudioStream", muted); }
    @Override public void muteAllRemoteAudioStreams(boolean muted) { record("muteAllRemoteAudioStreams", muted); state().allRemoteAudioMuted = muted; }
    @Override public void muteRemoteAudioStream(long uid, boolean muted) {
        record("muteRemoteAudioStream", uid, muted);
        if (muted) state().mutedRemoteUsers.put(uid, true); else state().mutedRemoteUsers.remove(uid);
    }
    @Override public void changeAudioProfile(int p) { record("changeAudioProfile", p); }
    @Override public void setAudioScenario(int s) { record("setAudioScenario", s); }
    @Override public void startAccompany(String path, boolean cycle, int loop) {
        record("startAccompany", path, cycle, loop);
        state().accompanyState.accompanyFilePath = path;
        state().accompanyState.accompanyEnabled = true;
        state().accompanyState.accompanyPlaying = true;
        accompanyPositionMs = 0;
    }
    @Override public void stopAccompany(int publish) { record("stopAccompany", publish); state().accompanyState.accompanyEnabled = false; state().accompanyState.accompanyPlaying = false; }
    @Override public int pauseAccompany() { record("pauseAccompany"); state().accompanyState.accompanyPlaying = false; return 0; }
    @Override public int resumeAccompany() { record("resumeAccompany"); state().accompanyState.accompanyPlaying = state().accompanyState.accompanyEnabled; return 0; }
    @Override public void adjustAudioMixingVolume(int recvValue, int volume) { record("adjustAudioMixingVolume", recvValue, volume); }
    @Override public void enableEchoRemove(boolean b) { record("enableEchoRemove", b); }
    @Override public void enableInEarMonitoring(boolean b) { record("enableInEarMonitoring", b); }
    @Override public void enableNoiseReduce(boolean b, long i) { record("enableNoiseReduce", b, i); }
    @Override public void enable3AParams(boolean a, boolean b, boolean c) { record("enable3AParams", a, b, c); }
    @Override public void disableMic() { disableMic(true); }
    @Override public void disableMic(boolean accompany) { record("disableMic", accompany); state().micEnabled = false; state().micDisabledForAccompany = accompany; }
    @Override public void enableMic() { record("enableMic"); state().micEnabled = true; }
    @Override public boolean isConnected() { return state().connected; }
    @Override public void setHandler(Handler h) { handler = h; }
    @Override public void setSvrRecordMode(int value) { record("setSvrRecordMode", value); }
    @Override public void setSoundType(int t) { record("setSoundType", t); soundType = t; }
    @Override public boolean isBroadcaster() { return state().broadcaster; }
    @Override public void getMicState(MicStateCallback cb) { }
    @Override public void getSpeakerState(MicStateCallback cb) { }
    @Override public void switchRole(boolean b) { record("switchRole", b); state().broadcaster = b; }
    @Override public void enableMicEnforce(boolean b) { record("enableMicEnforce", b); }
    @Override public void setEnableSpeakerphone(boolean b) { record("setEnableSpeakerphone", b); }
    @Override public void onForeground() { record("onForeground"); }
    @Override public void onBackground() { record("onBackground"); }
    @Override public boolean isInitTMGEngine() { return false; }
    @Override public void deinitManager() { record("deinitManager"); appId = null; }
    /** The stand-in decodes no audio: the length of an accompaniment is not known. */
    @Override public long getAccompanyFileTotalTimeByMs() { return 0; }
    /**
     * Nothing plays here, so the position stays where startAccompany or a seek put it, while a
     * real mixing position moves on during playback.
     */
    @Override public long getAccompanyFileCurrentPlayedTimeByMs() { return accompanyPositionMs; }
    @Override public int setAccompanyFileCurrentPlayedTimeByMs(int ms) { record("setAccompanyPosition", ms); accompanyPositionMs = ms; return 0; }
    @Override public int pause() { record("pause"); return 0; }
    @Override public int resume() { record("resume"); return 0; }
    @Override public boolean isRoomSharing(long uid) { return false; }
    @Override public void muteRoomShareUser(long uid, boolean mute) { record("muteRoomShareUser", uid, mute); }
    @Override public void renewToken(String token) { record("renewToken"); state().token = token; }
    /** The engine's voice-changer presets, soundType being the index; the chosen one is checked. */
    @Override public List getSoundEffectList() {
        List<SoundEffect> list = new ArrayList<>();
        for (int i = 0; i < EFFECTS.length; i++) {
            SoundEffect e = new SoundEffect();
            e.setSoundType(i);
            e.setName(EFFECTS[i]);
            e.setChecked(i == soundType);
            list.add(e);
        }
        return list;
    }
    /**
     * With nothing playing, the end is never reached by itself here; only stopAccompany or
     * pauseAccompany make this true, unlike a real engine where the file running out ends it.
     */
    @Override public boolean isAccompanyPlayEnd() { return !state().accompanyState.accompanyPlaying; }
    @Override public int getSdkType() { return 2; }
    @Override public void destroy() { record("destroy"); appId = null; state().connected = false; }
    @Override public boolean isOW() { return false; }
    @Override public void enableLastmileTest() { record("enableLastmileTest"); }
    @Override public void disableLastmileTest() { record("disableLastmileTest"); }
}
