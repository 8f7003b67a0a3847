/*
 * Room service that fronts the current RTC manager. Most control calls are wrapped as task objects
 * and posted to a Handler, so they run later and in posting order. Getters and a few controls call
 * the current manager directly on the caller's thread and return fixed defaults when none is
 * selected. ensureCurrentLiveManager picks the manager by SDK type, builds it by reflection from
 * LiveManagerRegistry with this service's LiveSession, and caches it unless the type is 4. onStart
 * must run first because it creates that session.
 */
package com.qualara.lib.liveimpl;

import app.lifecycle3.TaskCleaner;
import app.lifecycle3.TaskRemovedCleanerRegistry;
import rtc.ChannelBuilder;
import app.rtc.JoinCallback;
import app.rtc.LiveManager;
import app.rtc.LiveRoomManager;
import app.rtc.ResultCallback;
import app.syroza.MixingVolumeTask;

import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.t1_2;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;

import com.dalvenix.core.log.L;

import service.BaseRoomService;
import servicelocator.ServiceLocator;
import service.StartOption;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import roomholder.RoomInfoHolder;
import app.room.RoomInfo;
import app.rtcengine.EngineConfig;
import app.rtcengine.MicStateCallback;

public class LiveSvr extends BaseRoomService implements LiveRoomManager {
    private static final String TAG = "LiveSvr";
    /**
     * Managers already built, keyed by SDK type; a type-4 manager is never stored here.
     */
    private SparseArray<LiveManager> mLiveManagers = new SparseArray<>();
    /**
     * The manager all forwarding uses; it is null before any selection or after an unsupported
     * type was requested.
     */
    private LiveManager mLiveManager;
    private ChannelBuilder mChannelBuilder;
    private Handler mHandler;
    /**
     * Read by isEnterRoom; destroy clears it, but only when a manager exists.
     */
    boolean isEnterRoom;
    private LiveSession mLiveSession;
    private String mAppId;
    private String tmgAppKey;
    private String openId;
    /**
     * Engine config saved by initRtcManager and handed to each engine built in
     * createRtcEngineLocked.
     */
    private EngineConfig mAudioRtcEventHandler;

    /**
     * These static accessors read the given instance's private fields at call time, so a posted
     * task that reads them sees values set after it was created.
     */
    public static String accessAppId(LiveSvr svr) {
        return svr.mAppId;
    }

    public static LiveManager getLiveManager2(LiveSvr svr) {
        return svr.mLiveManager;
    }

    public static LiveSession getLiveSession2(LiveSvr svr) {
        return svr.mLiveSession;
    }

    public static String accessOpenId(LiveSvr svr) {
        return svr.openId;
    }

    public static String accessTmgAppKey(LiveSvr svr) {
        return svr.tmgAppKey;
    }

    public static void deinitAllManagers(LiveSvr svr) {
        // Iterates only cached managers, so a current type-4 manager, which is never cached, is
        // not deinitialised by this loop.
        int size = svr.mLiveManagers.size();
        for (int i = 0; i < size; i++) {
            svr.mLiveManagers.valueAt(i).deinitManager();
        }
    }

    // Selects the manager for sdkType and creates its engine with the stored event handler.
    public static void createRtcEngineLocked(LiveSvr svr, int sdkType, String appId, String tmgAppKey, String openId) {
        // Takes the instance monitor, the same one the synchronized deinit uses, so choosing the
        // manager and creating its engine do not interleave with another synchronized call.
        synchronized (svr) {
            svr.ensureCurrentLiveManager(sdkType);
            LiveManager lm = svr.mLiveManager;
            // For an unsupported type, ensureCurrentLiveManager leaves mLiveManager null and no
            // engine is created; a reflection failure throws before this point.
            if (lm != null) {
                lm.createRtcEngine(appId, tmgAppKey, openId, svr.mAudioRtcEventHandler);
            }
        }
    }

    @Override
    public LiveSession getLiveSession() {
        return mLiveSession;
    }

    /**
     * Registered with TaskRemovedCleanerRegistry in onStart.
     */
    private final TaskCleaner mTaskRemovedCleaner = new ForegroundRemovedListener(this);

    /**
     * One runnable instance, reused by every onLogout call.
     */
    private Runnable mLogout = new LiveSvrStateTask(this, 7);

    @Override
    public boolean checkSupportSdk(int sdkType) {
        // Support only means a class name is registered for the type, for example 1, 2 or 4; it
        // does not check that the class can be loaded.
        return LiveManagerRegistry.managerClassNames.containsKey(sdkType);
    }

    /**
     * Has no effect on this service; createRtcEngineLocked is where engines get built with the
     * stored config.
     */
    @Override
    public void createRtcEngine(String appId, String tmgAppKey, String openId, EngineConfig engineConfig) {
    }

    @Override
    public void changeAudioProfile(int audioProfile) {
        // Like most mutators here, this only queues a command whose last constructor argument
        // selects the action, so it returns before any manager acts, and commands run in the order
        // they were posted.
        postTask(new LiveSvrIntCommand(this, audioProfile, 0));
    }

    @Override
    public int pause() {
        // Returns 0 at once; no result from the manager is passed back.
        postTask(new LiveSvrStateTask(this, 4));
        return 0;
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean isMute) {
        postTask(new LiveSvrFlagTask(this, isMute, 7));
    }

    @Override
    public void muteLocalAudioStream(boolean isMute) {
        postTask(new LiveSvrFlagTask(this, isMute, 6));
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean islMute) {
        postTask(new LiveSvrAudioUserTask(this, uid, islMute, 1));
    }

    @Override
    public void muteRoomShareUser(long tid, boolean isMute) {
        postTask(new LiveSvrAudioUserTask(this, tid, isMute, 2));
    }

    @Override
    public void enableNoiseReduce(boolean enable, long noiseId) {
        postTask(new LiveSvrAudioUserTask(this, enable, noiseId, 0));
    }

    @Override
    public void setEnableSpeakerphone(boolean enableSpeaker) {
        postTask(new LiveSvrFlagTask(this, enableSpeaker, 4));
    }

    @Override
    public void disableMic() {
        postTask(new LiveSvrStateTask(this, 2));
    }

    @Override
    public void disableMic(boolean isSkipSpeaker) {
        postTask(new LiveSvrFlagTask(this, isSkipSpeaker, 1));
    }

    @Override
    public void enableEchoRemove(boolean enable) {
        postTask(new LiveSvrFlagTask(this, enable, 2));
    }

    @Override
    public void enableInEarMonitoring(boolean enabled) {
        postTask(new LiveSvrFlagTask(this, enabled, 5));
    }

    @Override
    public void setUserVisibility(boolean anchor) {
    }

    @Override
    public void adjustAudioMixingVolume(int volume, int playbackVolume) {
        postTask(new MixingVolumeTask(this, volume, playbackVolume, 1));
    }

    @Override
    public int setAccompanyFileCurrentPlayedTimeByMs(int atMs) {
        // Runs directly on the caller's thread, unlike the posted commands, so it can act ahead of
        // commands still waiting in the queue.
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return 0;
        } else {
            return lm.setAccompanyFileCurrentPlayedTimeByMs(atMs);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        postTask(new LiveSvrIntCommand(this, volume, 4));
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        postTask(new LiveSvrIntCommand(this, volume, 2));
    }

    @Override
    public int resume() {
        postTask(new LiveSvrStateTask(this, 3));
        return 0;
    }

    @Override
    public void enableMic() {
        postTask(new LiveSvrStateTask(this, 1));
    }

    @Override
    public void enableMicEnforce(boolean enforce) {
        postTask(new LiveSvrFlagTask(this, enforce, 3));
    }

    @Override
    public void setSoundType(int type) {
        postTask(new LiveSvrIntCommand(this, type, 3));
    }

    @Override
    public void disableLastmileTest() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.disableLastmileTest();
    }

    @Override
    public void enableLastmileTest() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.enableLastmileTest();
    }

    @Override
    public void setSvrRecordMode(int mode) {
        postTask(new LiveSvrIntCommand(this, mode, 5));
    }

    @Override
    public long getAccompanyFileCurrentPlayedTimeByMs() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return 0;
        } else {
            return lm.getAccompanyFileCurrentPlayedTimeByMs();
        }
    }

    @Override
    public long getAccompanyFileTotalTimeByMs() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            // With no manager, played time is 0 and total time is 1, so a progress ratio of the
            // two comes out as 0 rather than a division by zero.
            return 1;
        } else {
            return lm.getAccompanyFileTotalTimeByMs();
        }
    }

    @Override
    public void joinChannel() {

    }

    @Override
    public void enable3AParams(boolean enableAEC, boolean enableAGC, boolean enableANS) {
        postTask(new LiveSvrEnable3ATask(this, enableAEC, enableAGC, enableANS));
    }

    @Override
    public void deinitManager() {

    }

    @Override
    public int getSdkType() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            // -1 is what callers get when no manager is selected.
            return -1;
        } else {
            return lm.getSdkType();
        }
    }

    @Override
    public boolean isConnected() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isConnected();
        }
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            // A fresh empty list each time, so additions made by the caller are not kept.
            return new ArrayList<>();
        } else {
            return lm.getSoundEffectList();
        }
    }

    @Override
    public boolean isOW() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isOW();
        }
    }

    @Override
    public boolean isBroadcaster() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isBroadcaster();
        }
    }

    @Override
    public void onStart(StartOption... args) {
        super.onStart(args);

        // A new session replaces any earlier one; managers created afterwards receive this one,
        // while managers already cached keep the session they were built with.
        LiveSession session = new LiveSession();
        session.initState();
        mLiveSession = session;

        // Registers the cleaner created in the field initialiser.
        TaskRemovedCleanerRegistry.register(mTaskRemovedCleaner);
    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    @Override
    public void onConnectLost(int errorCode) {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.onConnectLost(-1);
    }

    @Override
    public void onForeground() {
        super.onForeground();

        LiveManager lm = this.mLiveManager;
        if (lm != null) {
            lm.onForeground();
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();

        LiveManager lm = this.mLiveManager;
        if (lm != null) {
            lm.onBackground();
        }
    }

    @Override
    public LiveManager getLiveManager() {
        return mLiveManager;
    }

    @Override
    public void initRtcManager(int rtcSdkType, String appId, String tmgAppKey, String openId, EngineConfig engineConfig) {
        // The fields are set before posting, so the static accessors already return them when the
        // task runs.
        mAppId = appId;
        this.tmgAppKey = tmgAppKey;
        this.openId = openId;
        mAudioRtcEventHandler = engineConfig;
        L.info(TAG, "initRtcManager" + "-mAppId:" + appId + " tmgAppKey:" + tmgAppKey + " openId:" + openId);
        if (rtcSdkType == 4) {
            // Hand a pending active room info to the previous callback before installing a new one.
            RoomInfoHolder holder = RoomInfoHolder.INSTANCE;
            RoomInfo roomInfo = holder.roomInfo;
            // A null roomInfo counts as inactive.
            if (roomInfo != null ? roomInfo.active : Boolean.FALSE) {
                ResultCallback callback = holder.callback;
                if (callback != null) {
                    callback.onRoomInfo(roomInfo);
                }
                // Cleared only after an active room info was delivered; the new listener below is
                // installed either way.
                holder.callback = null;
            }

            holder.callback = new LiveSvrLeaveChannelListener(this);
        }

        // The same values are also handed to the task directly.
        postTask(new t1_2(this, rtcSdkType, appId, tmgAppKey, openId));
    }

    @Override
    public void startAccompany(String filePath, boolean replay, int loop) {
        postTask(new LiveSvrAccompanyReportTask(this, filePath, replay, loop));
    }

    @Override
    public void stopAccompany(int retryInterval) {
        postTask(new LiveSvrIntCommand(this, retryInterval, 1));
    }


    @Override
    public void onLogout() {
        postTask(mLogout);
    }

    @Override
    public boolean isRoomSharing(long uid) {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isRoomSharing(uid);
        }
    }

    @Override
    public boolean isEnterRoom() {
        return isEnterRoom;
    }

    @Override
    public boolean isInitTMGEngine() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isInitTMGEngine();
        }
    }

    @Override
    public synchronized void deinit() {
        L.info(TAG, "deinit...");
        postTask(new LiveSvrStateTask(this, 0));
    }

    public void immediatelyDestroyEngine() {
    }

    @Override
    public void joinChannel(ChannelBuilder channelBuilder, JoinCallback joinCallback) {
        if (channelBuilder == null) {
            // A null builder is reported to joinCallback right away with -2, so in that case
            // joinCallback must not be null.
            joinCallback.onJoinFail(-2);
            L.warn(TAG, "joinChannel-数据异常");
        }
        postTask(new JoinChannelTask(this, channelBuilder, joinCallback));
    }

    @Override
    public void leaveChannel(boolean close) {
        L.info(TAG, "leaveChannel");
        postTask(new LiveSvrFlagTask(this, close, 0));
    }

    @Override
    public void destroy() {
        // Runs directly instead of being posted; isEnterRoom is cleared only when a manager
        // exists.
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        isEnterRoom = false;
        lm.destroy();
    }

    @Override
    public void renewToken(String newToken) {
        // The lambda reads mLiveManager when it runs, so a manager switched in by earlier queued
        // commands receives the token.
        postTask(() -> { if (mLiveManager != null) mLiveManager.renewToken(newToken); });
    }

    @Override
    public void setHandler(Handler handler) {
        this.mHandler = handler;
        // Only cached managers receive the handler; a manager built later, or a type-4 one, keeps
        // whatever handler it already had.
        for (int i = 0, size = mLiveManagers.size(); i < size; i++) {
            mLiveManagers.valueAt(i).setHandler(mHandler);
        }
    }

    @Override
    public void setLiveManger(int sdkType) {
        postTask(new LiveSvrIntCommand(this, sdkType, 6));
    }

    @Override
    public void leaveChannel() {
        // Defaults close to false.
        leaveChannel(false);
    }

    @Override
    public void setAudioScenario(int scenario) {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.setAudioScenario(scenario);
    }

    @Override
    public void getMicState(MicStateCallback callback) {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.getMicState(callback);
    }

    @Override
    public void getSpeakerState(MicStateCallback callback) {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return;
        }
        lm.getSpeakerState(callback);
    }

    @Override
    public int pauseAccompany() {
        postTask(new LiveSvrStateTask(this, 5));
        return 0;
    }

    @Override
    public int resumeAccompany() {
        postTask(new LiveSvrStateTask(this, 6));
        return 0;
    }

    @Override
    public void switchRole(boolean isAnchor) {
        postTask(new LiveSvrFlagTask(this, isAnchor, 8));
    }

    @Override
    public boolean isAccompanyPlayEnd() {
        LiveManager lm = this.mLiveManager;
        if (lm == null) {
            return false;
        } else {
            return lm.isAccompanyPlayEnd();
        }
    }

    public ChannelBuilder getChannelBuilder() {
        return mChannelBuilder;
    }

    public void setChannelBuilder(ChannelBuilder channelBuilder) {
        mChannelBuilder = channelBuilder;
    }

    public SparseArray<LiveManager> getLiveManagers() {
        return mLiveManagers;
    }

    public final void ensureCurrentLiveManager(int sdkType) {
        // Example: a first call with 2 loads the class, caches it and makes it current; a second
        // call with 2 reuses the cached instance; every call with 4 builds a new instance; 3 is
        // unsupported and sets current to null.
        if (checkSupportSdk(sdkType)) {
            LiveManager manager = mLiveManagers.get(sdkType);
            if (manager == null) {
                String className = (String) LiveManagerRegistry.managerClassNames.get(sdkType);
                try {
                    Class cls = Class.forName(className);
                    // getConstructor finds only a public constructor taking exactly a LiveSession;
                    // mLiveSession must already exist from onStart, or the manager is built with
                    // null.
                    Constructor constructor = cls.getConstructor(LiveSession.class);
                    manager = (LiveManager) constructor.newInstance(mLiveSession);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.info("LiveService", "DYLivePlatformFactory create exception:%s", e.getMessage());
                    // A reflection failure throws here and leaves mLiveManager as it was.
                    throw new RuntimeException("the sdkType is illegal,can not find the class name!");
                }
                // Managers of type 4 are not cached and get created anew each time.
                if (4 != sdkType) {
                    mLiveManagers.put(sdkType, manager);
                }
            }
            mLiveManager = manager;
            L.info(TAG, "ensureCurrentLiveManger" + "-当前sdkType：" + sdkType + " sdkType：" + sdkType);
        } else {
            L.info(TAG, "ensureCurrentLiveManger" + "-不支持的sdkType：" + sdkType + " 目前仅支持：" + LiveManagerRegistry.managerClassNames.keySet().toString());
            mLiveManager = null;
        }
    }

    public final void postTask(Runnable runnable) {
        // Falls back lazily to the shared handler from ServiceLocator when setHandler was never
        // called; that handler then stays in use for later posts.
        if (mHandler == null) {
            mHandler = ServiceLocator.threads.handler();
        }
        mHandler.post(runnable);
    }

}
