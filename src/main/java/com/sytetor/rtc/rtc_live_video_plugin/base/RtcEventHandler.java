package com.sytetor.rtc.rtc_live_video_plugin.base;

/**
 * Implementers must supply every method. RtcEventHandlerAdapter stubs most of them, but not
 * onViewClick, onUserVideoAvailable or onUserAudioAvailable.
 */
public interface RtcEventHandler {
    /**
     * 首帧本地音频数据回调
     */

    void onFirstLocalAudioFramePublished(int elapsed);

    /**
     * 播放完成回调
     */
    void onComplete();

    /**
     * 播放进度回调
     * totalTime 总时长
     * currentTime 已播放的时长
     */
    void onProgress(double totalTime, double currentTime);

    /**
     * 开启识别功能
     * @param width
     * @param height
     */
    void onFacePositionChanged(int width, int height, RtcFacePositionInfo[] faceInfos);

    /**
     * 警告回调
     **/
    void onWarning(int warn);

    /**
     * 错误回调，应用层必须处理错误状况
     */
    void onError(int error);

    /**
     * 加入频道成功回调
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /*
     * 离开频道回调
     * */
    void onLeaveChannel();

    /**
     * 重新加入频道成功回调
     */
    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * 用户加入房间通知
     */
    void onUserJoined(int uid, int elapsed);

    /**
     * 离开房间 sdk 会回调
     */
    void onUserOffline(int uid, int reason);

    /**
     * 返回音量大小
     */
    void onAudioVolumeIndication(RtcAudioVolumeInfo[] speakers);

    /**
     * 视频大小改变时的 sdk 回调
     */
    void onVideoSizeChanged(int uid, int width, int height, int elapsed);

    /**
     * 本地视频首帧回调
     */
    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    /**
     * token 授权
     * */
    void onRequestToken();

    /**
     * state and reason arrive as raw ints. No constants for them are defined in this interface.
     */
    void onConnectionStateChanged(int state, int reason);

    void onNetworkTypeChanged(int type);

    /**
     * Receives the token that is about to expire. A new token is handed back through
     * ILiveVideoManager.renewToken.
     */
    void onTokenPrivilegeWillExpire(String token);

    /**
     * 本地视频状态改变回调
     * @param state 状态值
     * @param errCode 错误码
     */
    void onLocalVideoStateChanged(int state, int errCode);

    /**
     * 用户视频状态改变回调
     * @param uid 用户 ID
     * @param state 状态值
     * @param errCode 错误码
     * @param elapsed 延迟，单位毫秒
     */
    void onRemoteVideoStateChanged(int uid, int state, int errCode, int elapsed);

    /**
     * 已加入的用户和对应的上下行网络质量
     **/

    void onNetworkQuality(int uid, int tx, int rx);


    /**
     *视图点击
     */
    void onViewClick(String data);

    /**
     *视频流
     */
    void onUserVideoAvailable(String data, boolean available);

    /** 音频流
     */
    void onUserAudioAvailable(String data, boolean available);

    /**
     * 远端第一帧到来
     * @param uid
     * @param elapsed
     */
    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    /**
     * 本地视频首帧发布回调
     * @param elapsed
     */
    void onFirstLocalVideoFramePublished(int elapsed);

    /**
     * Has the same parameter shape as onFirstRemoteVideoFrame. Both are declared, and the adapter
     * leaves both empty.
     */
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * @param uid
     * @param elapsed
     */
    void onFirstRemoteAudioFrame(int uid, int elapsed);

    /**
     * Nested in an interface, so it is implicitly public and static and needs no enclosing handler
     * instance.
     */
    class RtcFacePositionInfo {
        public int x;
        public int y;
        /*
         * width 为面部宽度
         * */
        public int width;
        /*
         * height 为面部高度
         * */
        public int height;

        /**
         * Stored exactly as given. This class defines no unit for it.
         */
        public int distance;


        public RtcFacePositionInfo(int x, int y, int width, int height, int distance) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.distance = distance;
        }
    }

    /**
     * Reports a result code for a named beauty instance. No code values are defined here.
     */
    void onBeautyCreated(String name, int code);

    /** Engine destruction is put off for this many milliseconds. */
    void onDestructionCountDown(int delayMillis);

    /** A pending engine destruction was cancelled. */
    void onCancelDestruction(boolean cancelled);

    /** Hash code of the engine just created. */
    void onCurrentEngineCode(String code);

    /** Whether the engine is destroyed. */
    void onIsDestruction(boolean destroyed);

    /** Time the engine was destroyed, 0 while it lives. */
    void onDestructionTime(long time);
}
