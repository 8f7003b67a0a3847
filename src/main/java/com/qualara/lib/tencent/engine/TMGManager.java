/*
 * Drives a real-time audio engine for one live session: it creates and configures the engine
 * context, reapplies the session's mute, role, speaker and mic state after a room join, and
 * controls accompaniment playback and room sharing. Most operations become task objects carrying a
 * numeric code, dispatched through a handler bound to the main looper; those task classes read and
 * change this manager's private state through the static accessors at the bottom. Calls that need
 * the engine return early while the context or audio control is still null, so createRtcEngine has
 * to run first. When a share result arrives with entries still queued, the next fetch task is
 * scheduled after a short delay, and stopping a share clears the queue and cancels that task.
 */
package com.qualara.lib.tencent.engine;

import event.MemoryEventStore;
import app.rtc.JoinCallback;
import app.rtc.ShareCallback;
import app.syroza.AccompanyStartTask;
import app.syroza.AudioControlTask;
import app.syroza.AudioToggleTask;
import app.syroza.AutoStopShareListener;
import app.syroza.MixingVolumeTask;
import app.syroza.RoomOpTask;
import app.syroza.RoomShareListener;
import app.syroza.ShareParam;
import app.syroza.TmgDelegate;
import app.util2.CommonHelper;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveimpl.AccompanyState;
import com.qualara.lib.liveimpl.BaseLiveManager;
import com.qualara.lib.liveimpl.LiveSession;
import com.qualara.lib.liveimpl.LiveSessionState;
import com.qualara.lib.liveimpl.LiveSvrAudioUserTask;
import com.lorriria.TMG.ITMGAudioCtrl;
import com.lorriria.TMG.ITMGContext;
import com.lorriria.TMG.ITMGRoom;

import com.dalvenix.core.app.BaseApp;

import com.dalvenix.core.log.L;


import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import paths.LogPaths;

import thread.IsEnabledMessage;

import textutil.Formatter;

import app.rtcengine.EngineConfig;
import app.rtcengine.MicStateCallback;

import logfmt.LogFormatter;

import bus.EventBus;

import unnamed.ErrorLogHelper;

public class TMGManager extends BaseLiveManager implements RoomShareListener {

    private static final String TAG = "TMGManager";

    private static final long INTERVAL_ROOM_SHARE_MILLIS = 100L;

    /**
     * Every engine task is dispatched through this handler on the main looper, either with
     * runOnLooper, with post, or delayed for room sharing.
     */
    private final IsEnabledMessage mMainHandler = new IsEnabledMessage(Looper.getMainLooper());

    private TmgDelegate mSyroZaHandler;
    /**
     * Set by configEngine and cleared only through clearContext; most methods below treat null as
     * "engine not created" and skip their work.
     */
    private ITMGContext mITMGContext;
    private ITMGAudioCtrl mITMGAudioCtrl;

    /**
     * Set to true in configEngine whatever code Init returns, and reset by task classes through
     * clearInitFlag.
     */
    private boolean mIsInitTMGEngine;


    private String mAppId;
    private String openId;
    private String tmgAppKey;

    /**
     * Room type to restore when sharing stops; -1 means none, and doStopRoomShare restores only
     * values above zero.
     */
    private int mPrevRoomType = -1;

    /**
     * Held weakly, so the callback can be collected while a share is running;
     * onStartRoomShareResult checks both the reference and its target for null.
     */
    private WeakReference<ShareCallback> mOnShareCallbackRef;

    private volatile ShareParam mPendingShareParam;

    /**
     * Pending room-share entries; the queue is reached by the fetch task through getShareRoomQueue
     * and emptied in doStopRoomShare.
     */
    private final Queue<Pair<Long, Long>> mShareRoomQueue = new LinkedList<>();
    /**
     * A single reused instance, so removeCallbacks in doStopRoomShare can cancel a delayed fetch
     * that is still pending.
     */
    private final Runnable mFetchRunnable = new RoomOpTask(this, 3);


    public TMGManager(LiveSession liveSession) {
        super(liveSession, 1);
    }


    @Override
    public void onLeaveChannelSuccess() {
        super.onLeaveChannelSuccess();
    }


    @Override
    public void onConnectLost(int roomId) {
        L.info(getTag(), "onConnectLost ");
        // Only the session flag changes here; the roomId argument is ignored.
        mLiveSession.sessionState.connected = false;
    }


    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        // The base state is updated before the null check, so the setting is recorded even when no
        // engine exists yet and onJoinChannelSuccess can reapply it later.
        super.muteAllRemoteAudioStreams(mute);
        if (mITMGContext == null) {
            return;
        }
        mMainHandler.runOnLooper(new AudioToggleTask(this, mute, 1));
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        // Unlike muteAllRemoteAudioStreams, the guard comes before super, so with no audio control
        // the base class never sees this per-user mute.
        if (mITMGAudioCtrl == null) {
            return;
        }
        super.muteRemoteAudioStream(uid, mute);
        alterAudioBlackList(uid, mute);
        L.info(getTag(), "muteRemoteAudioStream-禁言-uid:" + uid + " muted:" + mute);
    }

    @Override
    public void muteRoomShareUser(long uid, boolean mute) {
        if (mITMGAudioCtrl == null) {
            return;
        }
        super.muteRoomShareUser(uid, mute);
        alterAudioBlackList(uid, mute);
    }

    @Override
    public void enableInEarMonitoring(boolean enabled) {
        super.enableInEarMonitoring(enabled);
        if (mITMGContext == null) {
            return;
        }
        mMainHandler.runOnLooper(new AudioToggleTask(this, enabled, 0));
    }



    @Override
    public int pauseAccompany() {
        super.pauseAccompany();
        log("pauseAccompany-暂停播放音乐");
        if (mITMGContext == null) {
            return 0;
        }
        mMainHandler.runOnLooper(new RoomOpTask(this, 0));
        return 0;
    }

    @Override
    public int resumeAccompany() {
        super.resumeAccompany();
        log("pauseAccompany-恢复播放音乐");
        if (mITMGContext == null) {
            return 0;
        }
        mMainHandler.runOnLooper(new RoomOpTask(this, 1));
        return 0;
    }

    @Override
    public void enableMic() {
        super.enableMic();
        log("disableMic-开启推流");
        if (mITMGAudioCtrl == null) {
            return;
        }
        mMainHandler.runOnLooper(new RoomOpTask(this, 10));
    }

    @Override
    public void switchRole(boolean broadcaster) {
        super.switchRole(broadcaster);
        if (mITMGAudioCtrl == null) {
            return;
        }
        mMainHandler.runOnLooper(new AudioToggleTask(this, broadcaster, 3));
    }

    @Override
    public int setAccompanyFileCurrentPlayedTimeByMs(int timeMs) {
        if (mITMGContext == null) {
            return 0;
        }
        // Runs synchronously on the caller's thread instead of going through the handler, so the
        // engine's return code reaches the caller directly.
        return mITMGContext.GetAudioEffectCtrl().SetAccompanyFileCurrentPlayedTimeByMs(timeMs);
    }

    @Override
    public void disableMic(boolean disableForAccompany) {
        super.disableMic(disableForAccompany);
        log("disableMic-关闭推流");
        if (mITMGAudioCtrl == null) {
            return;
        }
        mMainHandler.runOnLooper(new RoomOpTask(this, 11));
    }

    /**
     * Runs after the engine reports a successful join and pushes the saved session state into the
     * engine, in this order: mute-all, role, speaker, then mic.
     */
    public void onJoinChannelSuccess() {
        try {
            L.info(getTag(), "onJoinChannelSuccess  channelId %s--composedChannelId:%s", mLiveSession.sessionState.roomName, mLiveSession.sessionState.roomName);
            mLiveSession.sessionState.connected = true;
            EventBus.post(new MemoryEventStore(27));
            // The join callback fires at most once: it is cleared right after use, so a repeated
            // success or a later failure does not notify it again.
            JoinCallback joinCallback = mLiveSession.sessionState.joinCallback;
            if (joinCallback != null) {
                joinCallback.onJoinSuccess();
                mLiveSession.sessionState.joinCallback = null;
            }
            muteAllRemoteAudioStreams(mLiveSession.sessionState.allRemoteAudioMuted);
            switchRole(mLiveSession.sessionState.broadcaster);
            initSpeaker();
            LiveSessionState sessionState = mLiveSession.sessionState;
            // Mic state follows the session: enableMic when micEnabled, otherwise disableMic with
            // the stored accompaniment flag.
            if (sessionState.micEnabled) {
                enableMic();
            } else {
                disableMic(sessionState.micDisabledForAccompany);
            }

            mITMGAudioCtrl.TrackingVolume(0.5f);
            restoreAccompanyIfNeed();
        } catch (Exception e) {
            ErrorLogHelper.logError("进房成功回调失败：", TAG, e);
        }
    }

    public void onJoinChannelFail(int errorCode) {
        L.info(getTag(), "onJoinChannelFail  errorCode is %d", errorCode);
        // Same one-shot pattern as the success path: the callback is notified with the error code
        // and then cleared.
        JoinCallback joinCallback = mLiveSession.sessionState.joinCallback;
        if (joinCallback != null) {
            joinCallback.onJoinFail(errorCode);
            mLiveSession.sessionState.joinCallback = null;
        }
    }

    @Override
    public void onStartRoomShareResult(int resCode) {
        L.info(getTag(), "onStartRoomShare, resCode=%s", resCode);
        Reference<ShareCallback> callbackRef = mOnShareCallbackRef;
        if (callbackRef != null) {
            ShareCallback callback = callbackRef.get();
            if (callback != null) {
                ((AutoStopShareListener) callback).onAutoStopRoomShare(resCode);
            }
        }
        // Once the queue is empty the callback reference is dropped; otherwise it is kept, so the
        // next share result reaches the same callback.
        if (mShareRoomQueue.isEmpty()) {
            mOnShareCallbackRef = null;
            return;
        }
        // Share the next queued room after a short pause
        mMainHandler.runOnLooperDelayed(mFetchRunnable, INTERVAL_ROOM_SHARE_MILLIS);
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        L.info(getTag(), "adjustPlaybackSignalVolume volume: %d", volume);
        mMainHandler.runOnLooper(new AudioControlTask(this, volume, 1));
    }

    @Override
    public void adjustAudioMixingVolume(int volume, int mics) {
        L.info(getTag(), "adjustAudioMixingVolume volume: %d", volume);
        mMainHandler.runOnLooper(new MixingVolumeTask(this, mics, volume, 0));
    }

    @Override
    public boolean isAccompanyPlayEnd() {
        if (mITMGContext == null) {
            return false;
        }
        return mITMGContext.GetAudioEffectCtrl().IsAccompanyPlayEnd();
    }

    @Override
    public long getAccompanyFileTotalTimeByMs() {
        if (mITMGContext == null) {
            // Returns 1 rather than 0 without an engine, so a caller computing progress as played
            // over total gets 0/1 = 0 instead of dividing by zero.
            return 1;
        }
        return mITMGContext.GetAudioEffectCtrl().GetAccompanyFileTotalTimeByMs();
    }

    @Override
    public long getAccompanyFileCurrentPlayedTimeByMs() {
        if (mITMGContext == null) {
            return 0;
        }
        long accompanyProgress = mITMGContext.GetAudioEffectCtrl().GetAccompanyFileCurrentPlayedTimeByMs();
        // Caches the position in the session, where recoveryAccompany later reads it to seek back
        // after starting playback again.
        mLiveSession.sessionState.accompanyState.accompanyPositionMs = accompanyProgress;
        return accompanyProgress;
    }

    @Override
    public void setSoundType(int type) {
        L.info(getTag(), "setSoundType enabled: %d", type);
        mMainHandler.runOnLooper(new AudioControlTask(this, type, 2));
    }

    @Override
    public void setAudioScenario(int audioScenario) {
    }

    @Override
    public String getTagSuffix() {
        return "tencent";
    }


    @Override
    public void enableNoiseReduce(boolean enabled, long delay) {
    }

    @Override
    public void enableEchoRemove(boolean enabled) {
    }

    @Override
    public void enableMicEnforce(boolean enabled) {
    }

    @Override
    public int pause() {
        super.pause();
        if (mITMGContext == null) {
            return 0;
        }
        return mITMGContext.Pause();
    }

    @Override
    public int resume() {
        super.resume();
        if (mITMGContext == null) {
            return 0;
        }
        return mITMGContext.Resume();
    }

    @Override
    public void joinChannel() {
        // Leaves any current room before queuing the join task; leaveChannel returns early when no
        // context exists, so a first join skips that step.
        EventBus.post(new CommonHelper());
        leaveChannel();
        mMainHandler.runOnLooper(new RoomOpTask(this, 8));
    }


    @Override
    public void leaveChannel() {
        leaveChannel(false);
    }

    @Override
    public void leaveChannel(boolean isImmediatelyDestroyEngine) {
        // The destroy flag is only logged; both overloads queue the same leave task.
        L.info(getTag(), "leaveChannel-isImmediatelyDestroyEngine：" + isImmediatelyDestroyEngine + " " + (mITMGContext == null));
        if (mITMGContext == null) {
            return;
        }
        EventBus.post(new MemoryEventStore(0));
        mMainHandler.runOnLooper(new RoomOpTask(this, 9));
    }


    @Override
    public void destroy() {
        log("=======destroy======");
    }

    @Override
    public void setUserVisibility(boolean visible) {
    }

    @Override
    public void setEnableSpeakerphone(boolean enabled) {
        mMainHandler.runOnLooper(new AudioToggleTask(this, enabled, 2));
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }

    private void log(String log) {
        L.info(TAG, log);
    }

    /**
     * Creates the context only once and returns at once if one exists. Empty credentials are
     * logged but do not stop creation, and any exception is logged, with the init flag left
     * unchanged.
     */
    private void configEngine() {
        L.info(getTag(), "gme引擎是否创建：" + (mITMGContext != null));
        if (mITMGContext != null) {
            return;
        }
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(openId)) {
            L.error(getTag(), "configEngine-参数错误-mAppId：" + mAppId + " openId:" + openId);
        }
        try {
            // The context comes first and the audio control second; every later step in this try
            // block assumes both are set.
            mITMGContext = ITMGContext.GetInstance(BaseApp.gContext);
            String sdkVersion = mITMGContext.GetSDKVersion();
            mITMGAudioCtrl = mITMGContext.GetAudioCtrl();
            mITMGContext.SetLogPath(LogPaths.gmeDir);
            mITMGAudioCtrl.SetSpeakerVolume(100);
            mITMGContext.SetAppVersion("V2.1.6");
            TmgDelegate delegate = new TmgDelegate();
            delegate.stats = new HashMap();
            delegate.roomManager = this;
            mSyroZaHandler = delegate;
            delegate.engine = this;
            // The delegate is registered before Init, and it links the engine's callbacks back to
            // this manager through its roomManager and engine fields.
            mITMGContext.SetTMGDelegate(delegate);
            mITMGContext.SetRecvMixStreamCount(10);
            mITMGContext.SetAdvanceParams("SetSpeakerStreamType", "2");
            int code = mITMGContext.Init(mAppId, openId);
            mIsInitTMGEngine = true;
            L.info(getTag(), "gme引擎初始化完成-mAppId：" + mAppId + " openId:" + openId + " sdkVersion : " + sdkVersion + " code: " + code);
            return;
        } catch (Exception e) {
            L.error(getTag(), "gme引擎初始化失败：" + e.toString());
        }
    }

    @Override
    public void createRtcEngine(String appId, String key, String openId2, EngineConfig svrCfg) {
        // Credentials are stored before the creation task is posted, because the tasks read them
        // through getAppId, getOpenId and getTmgAppKey.
        this.mAppId = appId;
        this.tmgAppKey = key;
        this.openId = openId2;
        L.info(getTag(), LogFormatter.start("创建gme引擎-appId:", appId, " openId:", openId2, " tmgAppKey:").append(key).toString());
        mMainHandler.post(new RoomOpTask(this, 7));
    }

    private void destroyTMGEngine() {
        L.info(getTag(), "destroyTMGEngine");
        // Teardown runs in task code 4; that task can reset this manager's state through
        // clearContext and clearInitFlag.
        mMainHandler.runOnLooper(new RoomOpTask(this, 4));
    }

    public void immediatelyDestroyEngine() {

    }

    @Override
    public boolean isInitTMGEngine() {
        return mIsInitTMGEngine;
    }

    @Override
    public void changeAudioProfile(int quality) {
        super.changeAudioProfile(quality);
    }

    @Override
    public void startAccompany(String path, boolean loopback, int replace) {
        super.startAccompany(path, loopback, replace);
        log("startAccompany-播放音乐-path:" + path + " loopback:" + loopback + " loopCount:" + replace);
        // The base class records the request first, and only then is playback queued for the
        // engine.
        mMainHandler.runOnLooper(new AccompanyStartTask(this, path, loopback, replace, 0));
    }

    @Override
    public void stopAccompany(int volume) {
        super.stopAccompany(volume);
        log(Formatter.concat(volume, "stopAccompany-停止播放音乐-currentTimeMs:"));
        // The volume argument goes to the stop task; the log line labels it as the current time.
        mMainHandler.runOnLooper(new AudioControlTask(this, volume, 0));
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return readAssetsFileToList("tencenet_sound_effect.json");
    }

    @Override
    public void deinitManager() {
        L.info(getTag(), "deinitManager-销毁引擎");
        destroyTMGEngine();
    }

    private void initSpeaker() {
        if (mITMGAudioCtrl == null) {
            return;
        }
        L.info(getTag(), "initSpeaker");
        mMainHandler.runOnLooper(new RoomOpTask(this, 2));
    }

    private void alterAudioBlackList(long uid, boolean mute) {
        // Per-user muting is delegated to a session task with code 3, which carries the mute flag
        // and the user id.
        mMainHandler.runOnLooper(new LiveSvrAudioUserTask(this, mute, uid, 3));
    }

    @Override
    public void getMicState(MicStateCallback micStateCallback) {
        // The callback is not passed to either state task; only the task code is.
        mMainHandler.post(new RoomOpTask(this, 5));
    }

    @Override
    public void getSpeakerState(MicStateCallback micStateCallback) {
        mMainHandler.runOnLooper(new RoomOpTask(this, 6));
    }

    /**
     * Only logs the stored path; it starts no playback and never calls recoveryAccompany.
     */
    private void restoreAccompanyIfNeed() {
        String filePath = mLiveSession.sessionState.accompanyState.accompanyFilePath;
        L.info(getTag(), "restoreAccompanyIfNeed--path: " + filePath + ",  accompanyNeedRecovery:false");
    }

    /**
     * Restarts a track and restores its saved state. For example, with a cached position of 90000
     * ms and playing false, the task starts the file, the engine seeks to 90000 ms, and then
     * playback is paused.
     */
    private void recoveryAccompany(String filePath, boolean finish, boolean accompanyPlaying, int timeMs) {
        // The start task is queued before the seek and pause below. Here finish takes the loopback
        // slot and timeMs takes the replace slot of AccompanyStartTask.
        mMainHandler.runOnLooper(new AccompanyStartTask(this, filePath, finish, timeMs, 1));
        AccompanyState accompanyState = mLiveSession.sessionState.accompanyState;
        long progress = accompanyState.accompanyPositionMs;
        boolean playing = accompanyState.accompanyPlaying;
        L.info(getTag(), "recoveryAccompany--accompanyPlaying: " + playing + ",  accompanyProgress:" + progress);
        // The cast to int limits the position to Integer.MAX_VALUE milliseconds, about 24.8 days.
        setAccompanyFileCurrentPlayedTimeByMs((int) progress);
        if (!playing) {
            pauseAccompany();
        }
    }

    /**
     * Requires a created context, since GetRoom is called without a null check. It resets
     * mPrevRoomType before using the saved value, so a repeated stop does not restore the room
     * type twice.
     */
    private void doStopRoomShare(ShareCallback callback) {
        int prevRoomType = mPrevRoomType;
        mPrevRoomType = -1;
        ITMGRoom room = mITMGContext.GetRoom();
        // If no room is entered, nothing is stopped and the callback receives Integer.MIN_VALUE,
        // which no engine return code in this method uses.
        if (room != null && mITMGContext.IsRoomEntered()) {
            if (prevRoomType > 0) {
                L.info(getTag(), "changeAudioProfileBack %s", prevRoomType);
                room.ChangeRoomType(prevRoomType);
            }
            int ret = room.StopRoomSharing();
            if (callback != null) {
                ((AutoStopShareListener) callback).onAutoStopRoomShare(ret);
            }
        } else if (callback != null) {
            ((AutoStopShareListener) callback).onAutoStopRoomShare(Integer.MIN_VALUE);
        }
        // The queue is cleared and the pending fetch is cancelled in every case, so no further
        // queued share starts after a stop.
        mShareRoomQueue.clear();
        mMainHandler.removeCallbacks(mFetchRunnable);
    }

    // Accessors used by the engine task classes
    public static String getAppId(TMGManager manager) {
        // Static accessors let the task classes reach private fields without holding a private
        // reference; each one simply reads or writes the field of the given manager.
        return manager.mAppId;
    }

    public static ITMGAudioCtrl getAudioCtrl(TMGManager manager) {
        return manager.mITMGAudioCtrl;
    }

    public static ITMGContext getContext(TMGManager manager) {
        return manager.mITMGContext;
    }

    public static boolean isEngineInitialized(TMGManager manager) {
        return manager.mIsInitTMGEngine;
    }

    public static Queue getShareRoomQueue(TMGManager manager) {
        return manager.mShareRoomQueue;
    }

    public static String getOpenId(TMGManager manager) {
        return manager.openId;
    }

    public static String getTmgAppKey(TMGManager manager) {
        return manager.tmgAppKey;
    }

    public static void clearContext(TMGManager manager) {
        manager.mITMGContext = null;
    }

    public static void clearInitFlag(TMGManager manager) {
        manager.mIsInitTMGEngine = false;
    }

    public static void runConfigEngine(TMGManager manager) {
        // Lets a task run configEngine on the handler thread instead of on the caller's thread.
        manager.configEngine();
    }

    public static void stopRoomShare(TMGManager manager, AutoStopShareListener listener) {
        manager.doStopRoomShare(listener);
    }

}
