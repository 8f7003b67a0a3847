/*
 * Contract for a real-time audio session engine. It covers engine creation and joining and leaving
 * channels, local and remote muting, volume and audio processing toggles, and accompaniment
 * playback with progress and seeking. It also covers role switching, foreground and background
 * changes, and teardown. Several operations return int codes, and microphone and speaker state
 * come back through a MicStateCallback.
 */
package app.rtc;

import android.os.Handler;

import java.util.List;

import app.rtcengine.EngineConfig;
import app.rtcengine.MicStateCallback;

public interface LiveManager {
    /**
     * 创建Rtc引擎
     */
    void createRtcEngine(String appId, String userId, String serviceType, EngineConfig config);

    /**
     * 设置当前是否离前台或者后台
     */
    void setUserVisibility(boolean mExpressInForeground);

    void adjustRecordingSignalVolume(int volume);

    void adjustPlaybackSignalVolume(int volume);

    void muteLocalAudioStream(boolean muted);

    void muteAllRemoteAudioStreams(boolean muted);

    /**
     * Mutes a single remote user picked by uid, unlike muteAllRemoteAudioStreams.
     */
    void muteRemoteAudioStream(long uid, boolean muted);

    void changeAudioProfile(int anInt);

    void setAudioScenario(int anInt);

    void startAccompany(String path, boolean cycle, int vol);

    void stopAccompany(int publish);

    int pauseAccompany();

    int resumeAccompany();

    void adjustAudioMixingVolume(int recvValue, int volume);

    void enableEchoRemove(boolean checked);

    void enableInEarMonitoring(boolean checked);

    void enableNoiseReduce(boolean checked, long soundIntensity);

    void enable3AParams(boolean checked, boolean checked1, boolean checked2);

    void disableMic();

    void disableMic(boolean b);

    void enableMic();

    boolean isConnected();

    void leaveChannel();

    /**
     * Variant of leaveChannel that takes a notify flag.
     */
    void leaveChannel(boolean notify);

    void setHandler(Handler mHandler);

    void setSvrRecordMode(int value);

    void setSoundType(int selectedabstractTypes);

    boolean isBroadcaster();

    /**
     * Returns nothing; the state reaches the caller only through stateCallback.
     */
    void getMicState(MicStateCallback stateCallback);

    void getSpeakerState(MicStateCallback stateCallback);

    void switchRole(boolean switchToBroadcaster);

    void enableMicEnforce(boolean micEnforce);

    void setEnableSpeakerphone(boolean checked);

    void onConnectLost(int netState);

    void onForeground();

    void onBackground();

    boolean isInitTMGEngine();

    void deinitManager();

    long getAccompanyFileTotalTimeByMs();

    long getAccompanyFileCurrentPlayedTimeByMs();

    /**
     * Takes the position as an int millisecond count, while the matching getters return long.
     */
    int setAccompanyFileCurrentPlayedTimeByMs(int progress);

    int pause();

    int resume();

    boolean isRoomSharing(long opennerUid);

    void muteRoomShareUser(long uid, boolean mute);

    void joinChannel();

    void renewToken(String generateToken);

    List getSoundEffectList();

    boolean isAccompanyPlayEnd();

    int getSdkType();

    void destroy();

    boolean isOW();

    void enableLastmileTest();

    void disableLastmileTest();
}
