/*
 * Gives most RtcEventHandler callbacks an empty body, so a listener can extend this class and
 * override only the events it needs. It holds no state and calls nothing, so any event whose
 * method is not overridden is dropped.
 */
package com.sytetor.rtc.rtc_live_video_plugin.base;

/**
 * Stays abstract because onViewClick, onUserVideoAvailable and onUserAudioAvailable get no body
 * here, so every concrete subclass must implement those three itself.
 */
public abstract class RtcEventHandlerAdapter implements RtcEventHandler {
    @Override
    public void onWarning(int warn) {

    }

    /**
     * Override this in any listener that has to react to failures, because the empty body here
     * discards the error code.
     */
    @Override
    public void onError(int error) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

    }
    @Override
    public void onFirstLocalVideoFramePublished(int elapsed) {

    }
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }



    @Override
    public void onFirstLocalAudioFramePublished(int elapsed) {

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onNetworkTypeChanged(int type) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onAudioVolumeIndication(RtcAudioVolumeInfo[] speakers) {

    }

    @Override
    public void onProgress(double totalTime, double currentTime) {

    }

    @Override
    public void onComplete() {

    }
    /**
     * The parameter names differ from the interface's tx and rx, but Java matches overrides by
     * position and type, so the values arrive in the same order.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }
    @Override
    public void onRequestToken() {

    }
    @Override
    public void onLocalVideoStateChanged(int state, int errCode) {

    }
    /**
     * The third argument is named reason here and errCode in the interface; it is the same int in
     * the same slot.
     */
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }
    @Override
    public void onFacePositionChanged(int width, int height, RtcFacePositionInfo [] faceInfo) {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onBeautyCreated(String name, int code) {

    }


    /**
     * The five destruction-related callbacks below also do nothing, so a listener that needs the
     * countdown, the engine code or the destruction time must override them.
     */
    @Override
    public void onDestructionCountDown(int delayMillis) {
    }

    @Override
    public void onCancelDestruction(boolean cancelled) {
    }

    @Override
    public void onCurrentEngineCode(String code) {
    }

    @Override
    public void onIsDestruction(boolean destroyed) {
    }

    @Override
    public void onDestructionTime(long time) {
    }
}
