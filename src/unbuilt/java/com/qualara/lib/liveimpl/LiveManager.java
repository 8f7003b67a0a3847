/*
 * Abstract base for live-audio engines that writes requested role, mic, mute, volume and
 * accompaniment changes into the shared LiveSession and logs them under a per-subclass tag.
 * Channel joins and leaves are announced as events through CoreUtils.send. Subclasses supply
 * getTagSuffix and the open id composers and can override the hooks that are empty here.
 * initManager must store the config before any runnable posted by callInitSuccess or callInitFail
 * runs, since both read mConfig at that point. Room shares are tracked in a local user-to-room
 * map, while speaker info and the volume list are static and shared by every instance.
 */
package com.qualara.lib.liveimpl;

import android.os.Handler;
import android.util.LongSparseArray;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveapi.constant.LiveConfig;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.Utils;

import event.JoinChannelEvent;
import event.LeaveChannelEvent;
import event.LeaveSuccessEvent;
import event.SpeakersInfo;

import engine.LiveEngine;
import engine.RoomShare;

import callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveManager implements LiveEngine {
    private static final String TAG = "LiveManager";
    /**
     * Static, so every LiveManager instance and subclass sees the same speaker info and volume
     * list objects.
     */
    private static SpeakersInfo sSpeakersInfo = new SpeakersInfo();
    private static List<Object> sAudioVolumeInfos = new ArrayList();
    public LiveConfig mConfig;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object;
     * setHandler can replace it, and each init callback runs on whichever handler was current when
     * it was posted.
     */
    public Handler mHandler = new Handler();
    public LiveSession mLiveSession;
    private int mSdkType;
    public List<SoundEffect> mSoundEffectList = new ArrayList();
    /**
     * Keyed by target user id, holding the room id; sharing again to the same user replaces the
     * stored room id.
     */
    private final LongSparseArray<Long> mSharedRoomMap = new LongSparseArray();
    public long mUid;

    /**
     * mConfig stays null here and is set only by initManager.
     */
    public LiveManager(LiveSession liveSessionApi, int sdkType) {
        this.mSdkType = sdkType;
        this.mLiveSession = liveSessionApi;
    }

    @Override
    public int getSdkType() {
        return this.mSdkType;
    }

    public static SpeakersInfo getSpeakersInfo() {
        return sSpeakersInfo;
    }

    public static List<Object> getAudioVolumeInfos() {
        return sAudioVolumeInfos;
    }

    @Override
    public void initManager(LiveConfig config) {
        this.mConfig = config;
    }

    @Override
    public void deinitManager() {
    }

    /**
     * The subclass suffix is appended, so a suffix of "X" yields "LiveManager_X".
     */
    public final String getTag() {
        return "LiveManager_" + getTagSuffix();
    }

    /**
     * The callback is fetched when the runnable runs, not when it is posted, so a null callback is
     * skipped silently but a null mConfig at that moment throws.
     */
    public void callInitSuccess(final int code) {
        this.mHandler.post(new Runnable() {
            public void run() {
                if (LiveManager.this.mConfig.getCallback() != null) {
                    LiveManager.this.mConfig.getCallback().onSuccess(code);
                }
            }
        });
    }

    /**
     * Uses the same deferred lookup as callInitSuccess; code and message are captured as final
     * locals for the runnable.
     */
    public void callInitFail(final int code, final String message) {
        this.mHandler.post(new Runnable() {
            public void run() {
                if (LiveManager.this.mConfig.getCallback() != null) {
                    LiveManager.this.mConfig.getCallback().onFail(code, message);
                }
            }
        });
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    @Override
    public void setHandler(Handler mainHandler) {
        this.mHandler = mainHandler;
    }

    @Override
    public boolean isBroadcaster() {
        return this.mLiveSession.isBroadcaster();
    }

    @Override
    public void switchRole(boolean broadcaster) {
        L.info(getTag(), "switchRole %b", Boolean.valueOf(broadcaster));
        this.mLiveSession.setIsBroadcaster(broadcaster);
    }

    @Override
    public boolean isOW() {
        return this.mLiveSession.isOW();
    }

    /**
     * Only posts JoinChannelEvent; no session state changes here, and isConnected is not set to
     * true by this class.
     */
    @Override
    public void joinChannel() {
        CoreUtils.send(new JoinChannelEvent());
    }

    /**
     * Marks the session disconnected before sending LeaveSuccessEvent, so listeners already see
     * isConnected() as false.
     */
    public void onLeaveChannelSuccess() {
        L.info(getTag(), "onLeaveChannelSuccess");
        this.mLiveSession.setIsConnected(false);
        CoreUtils.send(new LeaveSuccessEvent());
    }

    @Override
    public void leaveChannel() {
        CoreUtils.send(new LeaveChannelEvent());
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public boolean isConnected() {
        return this.mLiveSession.isConnected();
    }

    /**
     * Clears the connected flag like onLeaveChannelSuccess but sends no event.
     */
    @Override
    public void onConnectLost(int errorCode) {
        L.info(getTag(), "room disconnected..  errorCode is %d", Integer.valueOf(errorCode));
        this.mLiveSession.setIsConnected(false);
    }

    @Override
    public void enableMic() {
        L.info(getTag(), "enableMic");
        this.mLiveSession.setEnableMic(true);
    }

    /**
     * The no-argument form records accompaniment as on, because it delegates with true.
     */
    @Override
    public void disableMic() {
        L.info(getTag(), "disableMic");
        disableMic(true);
    }

    @Override
    public void disableMic(boolean accompanyOn) {
        L.info(getTag(), "disableMic, accompany = %b", Boolean.valueOf(accompanyOn));
        this.mLiveSession.setEnableMic(false);
        this.mLiveSession.setAccompanyOn(accompanyOn);
    }

    @Override
    public void getMicState(ValueCallback<Integer> micState) {
    }

    @Override
    public void getSpeakerState(ValueCallback<Integer> speakerState) {
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        L.info(getTag(), "adjustAudioMixingVolume volume: %d", Integer.valueOf(volume));
    }

    /**
     * Any volume above 2 counts as accompaniment playing: 3 marks it playing, while 2 or less
     * marks it stopped.
     */
    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        this.mLiveSession.setPlaybackSignalVolume(volume);
        this.mLiveSession.setIsAccompanyPlaying(volume > 2);
    }

    @Override
    public void changeAudioProfile(int audioProfile) {
        L.info(getTag(), "changeAudioProfile %d", Integer.valueOf(audioProfile));
        this.mLiveSession.setAudioProfile(audioProfile);
    }

    @Override
    public void renewToken(String token) {
        L.info(getTag(), "renewToken");
        this.mLiveSession.setPermissionKey(token);
    }

    /**
     * Both pause and resume only log and always return 0.
     */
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
    public void enable3AParams(boolean enableAGC, boolean enableAEC, boolean enableANS) {
        L.info(getTag(), "enable3AParams run, enableAGC:%b,enableAEC:%b,enableANS:%b,", Boolean.valueOf(enableAGC), Boolean.valueOf(enableAEC), Boolean.valueOf(enableANS));
    }

    public abstract long composeOpenId(long seq, int appId, long appInfo);

    public abstract long composePcOpenId(long seq, int subAppId, long appInfo);

    @Override
    public boolean isInitTMGEngine() {
        return false;
    }

    @Override
    public void setSvrRecordMode(int type) {
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        L.info(getTag(), "muteLocalAudioStream %b", Boolean.valueOf(muted));
        this.mLiveSession.setMuteLocalAudio(muted);
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        L.info(getTag(), "muteAllRemoteAudioStreams %b", Boolean.valueOf(muted));
        this.mLiveSession.muteAllRemoteAudio(muted);
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        L.info(getTag(), "muteRemoteAudioStream %d %b", Long.valueOf(uid), Boolean.valueOf(muted));
        this.mLiveSession.muteRemoteAudio(uid, muted);
    }

    /**
     * Records the share as userId to roomId, which isRoomSharing later checks; appId and the
     * listener are not used here.
     */
    @Override
    public void startShareRoom(long roomId, long userId, int appId, RoomShare.RoomShareListener listener) {
        L.info(getTag(), "startShareRoom roomId=%s, targetUid=%s", Long.valueOf(roomId), Long.valueOf(userId));
        this.mSharedRoomMap.put(userId, Long.valueOf(roomId));
    }

    /**
     * Reports whether any share existed before clearing; stopRoomSharing discards this result.
     */
    public boolean clearSharedRoom() {
        boolean hadSharedRooms = this.mSharedRoomMap.size() > 0;
        this.mSharedRoomMap.clear();
        return hadSharedRooms;
    }

    @Override
    public void stopRoomSharing(RoomShare.RoomShareListener listener) {
        L.info(getTag(), "stopRoomSharing");
        clearSharedRoom();
    }

    /**
     * indexOfKey is negative for an absent key, so this is true only for a user passed to
     * startShareRoom since the last clear.
     */
    @Override
    public boolean isRoomSharing(long userId) {
        return this.mSharedRoomMap.indexOfKey(userId) >= 0;
    }

    @Override
    public void enableLastmileTest() {
    }

    @Override
    public void disableLastmileTest() {
    }

    @Override
    public void muteRoomShareUser(long uid, boolean mute) {
        L.info(getTag(), "muteRoomShareUser:%d, mute=%b", Long.valueOf(uid), Boolean.valueOf(mute));
    }

    @Override
    public void enableInEarMonitoring(boolean enabled) {
        L.info(getTag(), "enableInEarMonitoring: enabled %b", Boolean.valueOf(enabled));
        this.mLiveSession.setEnableInEarMonitoring(enabled);
    }

    /**
     * Sets both mixing and playing to true and resets the stored progress to 0 on every start.
     */
    @Override
    public void startAccompany(String path, boolean loopback, boolean replace, int cycle) {
        L.info(getTag(), "startAccompany path: %s, loopback: %b, replace: %b, cycle: %d", path, Boolean.valueOf(loopback), Boolean.valueOf(replace), Integer.valueOf(cycle));
        this.mLiveSession.setIsMixing(true);
        this.mLiveSession.setIsAccompanyPlaying(true);
        this.mLiveSession.setAccompanyInfo(path, loopback, replace, cycle);
        this.mLiveSession.setAccompanyProgress(0);
    }

    /**
     * The time argument is only logged; both the mixing and playing flags are cleared.
     */
    @Override
    public void stopAccompany(int time) {
        L.info(getTag(), "stopAccompany currentTimeMs: %d", Integer.valueOf(time));
        this.mLiveSession.setIsMixing(false);
        this.mLiveSession.setIsAccompanyPlaying(false);
    }

    /**
     * Clears only the playing flag and keeps mixing, which is what lets resumeAccompany restore
     * playback.
     */
    @Override
    public int pauseAccompany() {
        L.info(getTag(), "pauseAccompany");
        this.mLiveSession.setIsAccompanyPlaying(false);
        return 0;
    }

    /**
     * Restores playing from the mixing flag: after pauseAccompany it becomes true again, but after
     * stopAccompany mixing is false, so it stays false.
     */
    @Override
    public int resumeAccompany() {
        L.info(getTag(), "resumeAccompany");
        this.mLiveSession.setIsAccompanyPlaying(this.mLiveSession.isMixing());
        return 0;
    }

    /**
     * soundEffect must be non-null, because getSoundType is called on it for the log line.
     */
    @Override
    public void setSoundType(SoundEffect soundEffect) {
        L.info(getTag(), "setSoundType %d", Integer.valueOf(soundEffect.getSoundType()));
        this.mLiveSession.setSoundType(soundEffect);
    }

    /**
     * The asset is read and logged on every call but parsed only while mSoundEffectList is empty,
     * so later calls return the same list whatever fileName they pass. A parse error is logged and
     * leaves the list unchanged. Callers receive the field itself, not a copy.
     */
    public List<SoundEffect> readAssetsFileToList(String fileName) {
        String soundJson = Utils.readAssets(BaseApp.gContext, fileName);
        L.info(getTag(), "readAssetsFileToList soundJson: %s ", soundJson);
        try {
            if (this.mSoundEffectList.size() == 0) {
                this.mSoundEffectList.addAll(JsonParserUtil.parseJsonList(soundJson, SoundEffect.class));
            }
        } catch (Exception e) {
            L.error(TAG, "readAssetsFileToList json parse to list error", e);
        }
        return this.mSoundEffectList;
    }

    public abstract String getTagSuffix();
}
