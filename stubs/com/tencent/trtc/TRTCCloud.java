// Stand-in for Tencent TRTC (TRTCCloud): one cloud per process; records what it is asked in calls and answers enterRoom/exitRoom through the listeners (an empty userSig fails with -3319).
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real SDK, this class only appends each call as a text line to calls and drives no
 * camera, network or rendering; the listeners hear only enterRoom and exitRoom.
 */
public class TRTCCloud {
    private static TRTCCloud instance;
    public static String logDir;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXDeviceManager deviceManager = new TXDeviceManager(calls);
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager(calls);
    public TRTCCloudListener.TRTCVideoFrameListener frameListener;

    public static TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static TRTCCloud current() {
        return instance;
    }

    /**
     * Ignored here, unlike the SDK, which sets its log level.
     */
    public static void setLogLevel(int level) {}

    public static void setLogCompressEnabled(boolean enabled) {}

    public static void setLogDirPath(String path) {
        logDir = path;
    }

    public static String getSDKVersion() {
        return "11.9.0-standin";
    }

    public void addListener(TRTCCloudListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        calls.add("enterRoom " + params.strRoomId + " " + params.userId + " scene=" + scene + " role=" + params.role);
        // Only a null or empty userSig fails here. The real SDK checks the signature with its
        // servers, and on success it reports the elapsed milliseconds rather than a fixed 1.
        long result = params.userSig == null || params.userSig.isEmpty() ? -3319 : 1;
        // Listeners are called at once on the caller's thread, before enterRoom returns, unlike
        // the SDK, which answers later.
        for (TRTCCloudListener l : new ArrayList<>(listeners)) {
            l.onEnterRoom(result);
        }
    }

    public void exitRoom() {
        calls.add("exitRoom");
        for (TRTCCloudListener l : new ArrayList<>(listeners)) {
            l.onExitRoom(0);
        }
    }

    public void switchRole(int role) { calls.add("switchRole " + role); }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        calls.add("startLocalPreview " + frontCamera + " " + (view != null));
    }

    public void stopLocalPreview() { calls.add("stopLocalPreview"); }

    public void startLocalAudio(int quality) { calls.add("startLocalAudio " + quality); }

    public void stopLocalAudio() { calls.add("stopLocalAudio"); }

    public void muteLocalAudio(boolean mute) { calls.add("muteLocalAudio " + mute); }

    public void muteLocalVideo(boolean mute) { calls.add("muteLocalVideo " + mute); }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        calls.add("setVideoEncoderParam res=" + param.videoResolution + " fps=" + param.videoFps + " bitrate=" + param.videoBitrate);
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam param) {
        calls.add("enableEncSmallVideoStream " + enable);
        return 0;
    }

    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
        calls.add("enableAudioVolumeEvaluation " + params.interval);
    }

    public void setVideoEncoderMirror(boolean mirror) { calls.add("setVideoEncoderMirror " + mirror); }

    public void setGSensorMode(int mode) { calls.add("setGSensorMode " + mode); }

    /**
     * Only stores the listener and returns 0; no frames are ever sent to it here.
     */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        frameListener = listener;
        return 0;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        calls.add("startRemoteView " + userId + " " + streamType);
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        calls.add("updateRemoteView " + userId + " " + streamType);
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        calls.add("setRemoteRenderParams " + userId + " fill=" + params.fillMode + " mirror=" + params.mirrorType);
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        calls.add("setLocalRenderParams fill=" + params.fillMode + " mirror=" + params.mirrorType);
    }

    public void setRemoteVideoStreamType(String userId, int streamType) {
        calls.add("setRemoteVideoStreamType " + userId + " " + streamType);
    }

    public TXDeviceManager getDeviceManager() { return deviceManager; }

    public TXAudioEffectManager getAudioEffectManager() { return audioEffectManager; }

    /**
     * Always false here, unlike the SDK, which asks the camera.
     */
    public boolean isCameraTorchSupported() { return false; }

    public void setAudioCaptureVolume(int volume) { calls.add("setAudioCaptureVolume " + volume); }

    public void setAudioPlayoutVolume(int volume) { calls.add("setAudioPlayoutVolume " + volume); }

    public void setRemoteAudioVolume(String userId, int volume) { calls.add("setRemoteAudioVolume " + userId + " " + volume); }
}
