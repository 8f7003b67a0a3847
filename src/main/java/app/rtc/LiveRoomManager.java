package app.rtc;

import app.callbacks2.EventCallback;

import app.rtcengine.EngineConfig;

/**
 * Adds SDK selection by type, the current session and room joining on top of LiveManager.
 */
public interface LiveRoomManager extends LiveManager {
    /**
     * 初始化
     */
    void initRtcManager(int sdkType, String appId, String rtcMode, String serviceType, EngineConfig config);

    void setLiveManger(int sdkType);

    boolean checkSupportSdk(int rtcMode);

    LiveManager getLiveManager();

    LiveSession getLiveSession();

    void deinit();

    void joinChannel(EventCallback mRoomContext, JoinCallback joinCallback);

    boolean isEnterRoom();
}
