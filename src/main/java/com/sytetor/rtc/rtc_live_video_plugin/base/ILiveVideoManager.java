/*
 * Declares the contract the plugin uses for live video, so that different backends can sit behind
 * one type. A caller starts with initManager and passes a RtcEventHandler there. It then drives
 * channels, views, preview, media switches, beauty effects, audio mixing and camera settings
 * through the other methods. Most methods are abstract, and each implementation must supply them.
 * The default group at the end has empty bodies, so on a backend that does not override them those
 * calls do nothing and isInRoom answers false.
 */
package com.sytetor.rtc.rtc_live_video_plugin.base;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.sytetor.rtc.rtc_live_video_plugin.beauty.TESDKParam;
import com.sytetor.rtc.rtc_live_video_plugin.volcangine.EffectNodeModel;

public interface ILiveVideoManager {
    /*
     * RTC manager 初始化
     * context: 上下文
     * appId: 平台分配的 app id
     * token: token（调试阶段可先设置为空字符串）
     * rtcEventHandler: 回调监听类， 要设置为注册时使用的接口实现类的实例
     * */
    void initManager(Context context,String appId,String imei,String token,boolean isEnableBeautify,RtcEventHandler rtcEventHandler);

    /*
     * 加入某个 channel
     * channelName: 频道名称字符串
     * channelMsg: 携带消息(可选字段)
     * optionalUid: 用户 uid
     * optionalInfo: 可选信息
     * */
    void joinChannel(String channelName,String channelMsg,int optionalUid,String optionalInfo);

    /*
     * 创建渲染视图
     * */
    SurfaceView createRendererView(Context context);

    /*
     * 设置本地 view
     * view: texture 视图
     * renderMode: 视频渲染模式
     * */
    void setupLocalVideo(TextureView view, int renderMode);

    /*
     * 设置本地视图
     * */
    void setupLocalVideoView(View view);

    /*
     * 设置远端视图
     * uid:远端视频流的 uid
     * view: texture 视图
     * */
    void setupRemoteVideo(TextureView view,int uid);

    /*
     * 切换本地 view 和远端 view
     * */
    void switchRemoteViewAndLocalView(boolean isBig);

    /*
    * 开启本地预览
    * */

    void startPreview();

    /*
     * 停止本地预览
     * */
    void stopPreview();

    /*
     * 离开 channel
     * */
    void leaveChannel();


    /*
     * 刷新 token
     * */
    void renewToken(String token);

    /*
     * 关闭视频模块
     * */
    void disableVideo();

    /*
     * 开启视频模块
     * */
    void enableVideo();

    /*
     * 开启本地视频
     * */
    void enableLocalVideo(boolean enabled);

    /*
     * 开启美颜时的资源设置
     * */
    void setResPath(String resPath);
    /*
     * 美颜接口setupLocalVideoSurfaceView
     * */
    void setupLocalVideoSurfaceView(SurfaceView surfaceView);

    /*
     *关闭美颜
     * */
    void noBeauty();

    /*
    *开启美颜
    */
    void resetBeauty();

    /*
     * 设置美颜参数
     * */
    void updateProperty(String beautyType, double beautyValue);

    /*
         *设置美颜参数 map<String,String>:key: 参数名、value: 参数值
         * */
    void updateProperties(List<Map<String, String>> properties);

    /*
     * 更新特效
     * */
    void updateMotion(String motionPath, String motionValue, boolean isForInit);

    /*
     * 设置视频编码配置
     */
    void setVideoEncoderConfiguration(RtcVideoEncoderConfiguration config);


    /*
     * 设置外部视频采集
     * */
    void setExternalVideoSource(boolean runInMainThread,boolean useTexture, int type);

    /*
     * 设置本地渲染模式
     * */
    void setLocalRenderMode(int renderMode, int mirrorMode);

    /**
     * Takes the same renderMode and mirrorMode pair as setLocalRenderMode, but applies it to the
     * remote stream of the given uid rather than to the local preview.
     */
    void setRemoteRenderMode(int uid, int renderMode, int mirrorMode);


    /**
     * useFront picks the camera side, and width, height and fps describe the capture format that
     * is requested from it.
     */
    void setCameraCapturerConfiguration(boolean useFront, int width, int height, int fps);

    void setAudioQuality(int quality);


    /* 麦克风 */
    void muteLocalAudioStream(boolean mute);

    void setStartSaveImage(boolean enable);

    void enableLocalAudio(boolean enabled);

    void setMirror(boolean mirror);

    /**
     * 启动本地视频音频
     */
    void enableAudio();

    /**
     * 停用本地视频音频
     */
    void disableAudio();

    /**
     * 开启识别功能
     **/
    void enableFaceDetection(boolean enable);

    /**
     * 销毁
     */
    void destroy();


    /**
     * 是否支持闪光灯
     */
    boolean isCameraTorchSupported();

    /**
     * 闪光灯开关
     */
    int setCameraTorchOn(boolean on);

    void enableAudioVolumeIndication(int interval, int smooth, boolean report_vad);

    /* 本地静音 */
    void muteRecordingSignal(boolean mute);

    void adjustRecordingSignalVolume(int volume);

    /* 本地视频流开关 */
    void muteLocalVideoStream(boolean mute);

    /* 远端用户音量 */
    void adjustUserPlaybackSignalVolume(int uid, int volume);

    /**
     * Starts the file at filePath; the interface fixes no range for cycle or startPos, so any
     * checks on them belong to the implementation.
     */
    void startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);

    void adjustAudioMixingVolume(int volume);

    void adjustAudioMixingPlayoutVolume(int volume);

    void adjustAudioMixingPublishVolume(int volume);

    void adjustPlaybackSignalVolume(int volume);

    void setAudioMixingPosition(int pos);

    /**
     * Pairs with setAudioMixingPosition; the interface fixes no unit for either int.
     */
    int getAudioMixingCurrentPosition();

    /**
     * Takes a file path instead of using the mix started by startAudioMixing, so it can be asked
     * about any file.
     */
    int getAudioMixingDuration(String filepath);

    void stopAudioMixing();

    void pauseAudioMixing();

    void resumeAudioMixing();

    /**
     * Carries its whole configuration in one call, including channelId and an int
     * connectEventHandler, instead of using separate setters.
     */
    void enableDualStreamModeEx(final boolean enabled, final int width, final int height, final int maxFrameRate, final int bitrate, final String channelId, final int connectEventHandler);

    void setChannelProfile(final int profile);

    void setClientRole(final int role);

    void setRemoteVideoStreamType(final int uid, final int type);

    void switchCamera();

    void saveLog(boolean isFilter);

    void setSystemVolumeType(int vol);

    String getSdkVersion();

    int getConnectionState();

    // Newer contract (Volcengine backend); TRTC does none of these.
    default void onActivityPaused() { }

    /**
     * Like every default method in this block, the body is empty, so a backend that does not
     * override it gives the caller no sign that nothing happened.
     */
    default void onActivityResumed() { }

    default void setEffect(TESDKParam teSDKParam) { }

    default void setEffectList(List<TESDKParam> filterList, boolean enableAlgo) { }

    default void batchEffectNodes(List<EffectNodeModel> list, boolean isNoMotion) { }

    default void updateEffectNode(EffectNodeModel model) { }

    default void setEffectNodes(boolean isOpen) { }

    default void setUserVisibility(boolean enabled) { }

    /**
     * Defaults to false, so a backend without an override reports not being in a room whatever
     * joinChannel did.
     */
    default boolean isInRoom() { return false; }

    /**
     * Empty by default, so the model is ignored unless overridden, unlike
     * setVideoEncoderConfiguration, which every implementation must provide.
     */
    default void setVideoEncoderConfigurationOfOriginalData(VideoEncoderConfigModel model) { }

    /**
     * Capture start and stop, for video here and for audio below, are empty defaults, so calling
     * them on a backend without overrides leaves capture as it was.
     */
    default void startVideoCapture() { }

    default void stopVideoCapture() { }

    default void startAudioCapture() { }

    default void stopAudioCapture() { }

    default void muteAudioCapture(boolean isMute) { }

    default void setEarMonitorMode(boolean isOpen) { }

    default void setVoiceChangerType(int type) { }
}
