/*
 * Abstract base for RTC managers that mirrors each call into the shared LiveSession's
 * sessionState: most overrides log through getTag and then set or clear fields there, while many
 * engine hooks are left empty for subclasses to override. Subclasses supply getTagSuffix and
 * receive the LiveSession in the constructor, so every manager built on one session reads and
 * writes the same state object. The speaker and volume holders are static and so shared by all
 * managers. readAssetsFileToList loads a sound-effect list from an asset JSON and caches it per
 * instance.
 */
package com.qualara.lib.liveimpl;

import android.content.Context;
import android.os.Handler;
import android.util.LongSparseArray;

import app.rtc.LiveManager;
import rtc.SpeakersInfo;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvenix.core.app.BaseApp;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import event.MemoryEventStore;
import app.rtcengine.MicStateCallback;
import bus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveManager implements LiveManager {
    private static final String TAG = "语音房!>LiveManager";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the manager, and
     * Android throws if that thread has none; setHandler replaces it.
     */
    protected Handler mHandler = new Handler();
    /**
     * Held as a reference and read afresh on each access, so after LiveSession.initState the
     * methods here work on the new sessionState object.
     */
    public LiveSession mLiveSession;
    private int mSdkType;

    public static SpeakersInfo getSpeakersInfo() {
        return sSpeakersInfo;
    }

    /**
     * Static, so one instance is shared by every manager subclass and survives switching from one
     * manager to another.
     */
    private static SpeakersInfo sSpeakersInfo = new SpeakersInfo();

    public static List<Object> getAudioVolumeInfos() {
        return sAudioVolumeInfos;
    }

    private static List<Object> sAudioVolumeInfos = new ArrayList<>();
    /**
     * Filled at most once by readAssetsFileToList and returned directly, so callers share this
     * list and can modify it.
     */
    List<SoundEffect> mSoundEffectList = new ArrayList();
    private final LongSparseArray<Long> mSharedRoomMap = new LongSparseArray<>();

    public BaseLiveManager(LiveSession liveSession, int rtcSdkType) {
        mLiveSession = liveSession;
        mSdkType = rtcSdkType;
    }

    @Override
    public int getSdkType() {
        return mSdkType;
    }


    @Override
    public boolean isConnected() {
        return mLiveSession.sessionState.connected;
    }

    @Override
    public boolean isOW() {
        mLiveSession.sessionState.getClass();
        return false;
    }

    @Override
    public boolean isBroadcaster() {
        return mLiveSession.sessionState.broadcaster;
    }

    @Override
    public void changeAudioProfile(int audioProfile) {

    }

    @Override
    public boolean isInitTMGEngine() {
        return false;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {

    }

    @Override
    public boolean isRoomSharing(long roomId) {
        // indexOfKey returns a negative value for absent keys, so any stored key counts as
        // sharing; the stored Long value is never read here.
        return mSharedRoomMap.indexOfKey(roomId) >= 0;
    }

    @Override
    public void setSvrRecordMode(int mode) {

    }

    @Override
    public void renewToken(String token) {
        L.info(getTag(), "renewToken");
        // Only stores the token in session state; no engine is told about it here.
        mLiveSession.sessionState.token = token;
    }

    @Override
    public int pause() {
        L.info(getTag(), "pause");
        return 0;
    }

    @Override
    public int resume() {
        L.info(getTag(), "resume");
        return 0;
    }

    @Override
    public void disableMic() {
        L.info(getTag(), "disableMic");
        // The no-argument form passes true, so micDisabledForAccompany is set in addition to
        // micEnabled being cleared.
        disableMic(true);
    }

    @Override
    public int pauseAccompany() {
        L.info(getTag(), "pauseAccompany");
        // accompanyEnabled stays true, which lets resumeAccompany turn playing back on.
        mLiveSession.sessionState.accompanyState.accompanyPlaying = false;
        return 0;
    }

    @Override
    public void startAccompany(String songPath, boolean autoReplay, int looper) {
        // autoReplay and looper are not recorded; only the path is stored, and the position
        // restarts at 0.
        AccompanyState state = mLiveSession.sessionState.accompanyState;
        state.accompanyEnabled = true;
        state.accompanyPlaying = true;
        state.accompanyFilePath = songPath;
        state.accompanyPositionMs = 0;
    }

    @Override
    public void stopAccompany(int pos) {
        // pos is only logged; accompanyPositionMs keeps its last value while both flags drop.
        L.info(getTag(), "stopAccompany currentTimeMs: %d", pos);
        AccompanyState state = mLiveSession.sessionState.accompanyState;
        state.accompanyEnabled = false;
        state.accompanyPlaying = false;
    }

    @Override
    public int resumeAccompany() {
        L.info(getTag(), "resumeAccompany");
        AccompanyState state = mLiveSession.sessionState.accompanyState;
        // Playing follows enabled, so a resume after pauseAccompany plays again, but a resume
        // after stopAccompany stays stopped because enabled is false.
        state.accompanyPlaying = state.accompanyEnabled;
        return 0;
    }

    @Override
    public void enable3AParams(boolean enableAEC, boolean enableAGC, boolean enableANS) {
        L.info(getTag(), "enable3AParams run, enableAGC:%b,enableAEC:%b,enableANS:%b,", enableAEC, enableAGC, enableANS);
    }

    @Override
    public void enableLastmileTest() {

    }

    @Override
    public void disableLastmileTest() {

    }

    @Override
    public void onConnectLost(int errorCode) {
        L.info(getTag(), "room disconnected..  errorCode is %d", errorCode);
        // Only the connected flag changes; errorCode is logged and not stored.
        mLiveSession.sessionState.connected = false;
    }

    @Override
    public void enableInEarMonitoring(boolean z) {
        // Logged only; session state holds nothing for in-ear monitoring.
        L.info(getTag(), "enableInEarMonitoring: enabled %b", z);
        LiveSessionState sessionState = mLiveSession.sessionState;
        sessionState.getClass();
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        L.info(getTag(), "muteAllRemoteAudioStreams %b", mute);
        LiveSessionState sessionState = mLiveSession.sessionState;
        sessionState.allRemoteAudioMuted = mute;
        if (!mute) {
            // Unmuting all also forgets every per-user mute, while muting all leaves the per-user
            // entries untouched.
            sessionState.mutedRemoteUsers.clear();
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        // Logged only; session state has no local-mute flag.
        L.info(getTag(), "muteLocalAudioStream %b", mute);
        LiveSessionState sessionState = mLiveSession.sessionState;
        sessionState.getClass();
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        L.info(getTag(), "muteRemoteAudioStream %d %b", uid, mute);
        LiveSessionState sessionState = mLiveSession.sessionState;
        if (mute) {
            // The map holds only muted users: a mute stores true and an unmute removes the entry,
            // so its size equals the count of individually muted users.
            sessionState.mutedRemoteUsers.put(uid, mute);
        } else {
            sessionState.mutedRemoteUsers.remove(uid);
        }
    }

    @Override
    public void muteRoomShareUser(long roomId, boolean mute) {
        L.info(getTag(), "muteRoomShareUser:%d, mute=%b", roomId, mute);
    }

    public void onLeaveChannelSuccess() {
        L.info(getTag(), "onLeaveChannelSuccess");
        LiveSessionState sessionState = mLiveSession.sessionState;
        sessionState.connected = false;
        // Posted after connected is cleared, so anything handling the event already finds the
        // session disconnected.
        EventBus.post(new MemoryEventStore(27));
    }

    public boolean clearSharedRoom() {
        // Returns whether anything was removed; for example, the second of two calls in a row
        // returns false.
        boolean z = mSharedRoomMap.size() > 0;
        mSharedRoomMap.clear();
        return z;
    }

    @Override
    public void disableMic(boolean accompany) {
        L.info(getTag(), "disableMic, accompany = %b", accompany);
        LiveSessionState sessionState = mLiveSession.sessionState;
        sessionState.micEnabled = false;
        // enableMic sets micEnabled back to true but leaves this flag as it was.
        sessionState.micDisabledForAccompany = accompany;
    }

    public final String getTag() {
        // The subclass suffix follows the fixed prefix, so log lines from each manager type can be
        // told apart.
        return "语音房!>LiveManager_" + getTagSuffix();
    }


    public abstract String getTagSuffix();


    @Override
    public void enableMic() {
        L.info(getTag(), "enableMic");
        mLiveSession.sessionState.micEnabled = true;
    }

    @Override
    public void getMicState(MicStateCallback callback) {

    }

    @Override
    public void getSpeakerState(MicStateCallback callback) {
    }

    @Override
    public void switchRole(boolean toBroadcaster) {
        L.info(getTag(), "switchRole %b", toBroadcaster);
        mLiveSession.sessionState.broadcaster = toBroadcaster;
    }

    public List<SoundEffect> readAssetsFileToList(String fileName) {
        // Uses the static BaseApp context rather than a context passed in.
        Context context = BaseApp.gContext;
        String path = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int length = 0;
            // Copies the asset in 1024-byte chunks; toString then decodes the bytes with the
            // platform default charset.
            byte[] buffer = new byte[1024];
            while ((length = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            is.close();

            path = outputStream.toString();
            is.close();
        } catch (Exception e) {
            // A read failure is only printed; the parse step below still runs and catches its own
            // failure.
            e.printStackTrace();
        }
        L.info(getTag(), "readAssetsFileToList soundJson: %s " ,path);
        try {
            // Parsing happens only while the cache is empty, so fileName matters only until a
            // parse succeeds; a later call with another asset still returns the first list.
            if (mSoundEffectList.size() == 0) {
                Gson gson = JsonParserUtil.gson;
                JsonArray jsonArray = new JsonParser().parse(path).getAsJsonArray();
                // Elements go into a temporary list first, so one bad element leaves the cache
                // empty and a later call tries again.
                ArrayList<SoundEffect> list = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    list.add(gson.fromJson(element, SoundEffect.class));
                }
                mSoundEffectList.addAll(list);
            }
        } catch (Exception e) {
            // Logs under the fixed TAG rather than under getTag.
            L.log(4, TAG, "readAssetsFileToList json parse to list error", e);
        }
        return mSoundEffectList;
    }

}
