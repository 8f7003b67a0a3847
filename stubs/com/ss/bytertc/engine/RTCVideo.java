// Stand-in for the Volcengine RTC SDK (RTCVideo): one engine per process; records what it is asked in calls.
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.EarMonitorMode;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.RTCLogConfig;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.VoiceChangerType;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one engine in a static field: createRTCVideo builds it only when none exists, so a later
 * call ignores its appId and handler, and destroyRTCVideo only clears the field. Each media call
 * appends a text line to the synchronized calls list and returns 0, with no capture, encoding or
 * rendering. The context, EGL context and parameters are ignored. getSDKVersion returns a fixed
 * string rather than the library's real version.
 */
public class RTCVideo {
    private static RTCVideo instance;
    public static RTCLogConfig logConfig;
    /** Tokens the server would refuse; only a test fills this. */
    public static final java.util.Set<String> rejectedTokens = new java.util.HashSet<>();
    public final String appId;
    public IRTCVideoEventHandler handler;
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    public IVideoProcessor processor;

    private RTCVideo(String appId, IRTCVideoEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler, Object eglContext, Object parameters) {
        if (instance == null) {
            instance = new RTCVideo(appId, handler);
        }
        return instance;
    }

    public static RTCVideo current() {
        return instance;
    }

    public static void destroyRTCVideo() {
        instance = null;
    }

    public static void setLogConfig(RTCLogConfig config) {
        logConfig = config;
    }

    public static String getSDKVersion() {
        return "3.58.1-standin";
    }

    public void setRtcVideoEventHandler(IRTCVideoEventHandler handler) {
        this.handler = handler;
    }

    private int record(String call) {
        calls.add(call);
        return 0;
    }

    public RTCRoom createRTCRoom(String roomId) {
        record("createRTCRoom " + roomId);
        return new RTCRoom(roomId, this);
    }

    public int startVideoCapture() { return record("startVideoCapture"); }

    public int stopVideoCapture() { return record("stopVideoCapture"); }

    public int startAudioCapture() { return record("startAudioCapture"); }

    public int stopAudioCapture() { return record("stopAudioCapture"); }

    public int muteAudioCapture(StreamIndex index, boolean mute) { return record("muteAudioCapture " + mute); }

    public int switchCamera(CameraId id) { return record("switchCamera " + id); }

    public int setVideoOrientation(VideoOrientation orientation) { return record("setVideoOrientation " + orientation); }

    public int setVideoEncoderConfig(VideoEncoderConfig config) {
        return record("setVideoEncoderConfig " + config.width + "x" + config.height + "@" + config.frameRate);
    }

    public int setVideoCaptureConfig(VideoCaptureConfig config) {
        return record("setVideoCaptureConfig " + config.width + "x" + config.height + "@" + config.frameRate);
    }

    public int registerLocalVideoProcessor(IVideoProcessor processor, VideoPreprocessorConfig config) {
        this.processor = processor;
        return record("registerLocalVideoProcessor");
    }

    public void setPlaybackVolume(int volume) { record("setPlaybackVolume " + volume); }

    public void setEarMonitorMode(EarMonitorMode mode) { record("setEarMonitorMode " + mode); }

    public int setVoiceChangerType(VoiceChangerType type) { return record("setVoiceChangerType " + type); }

    public int setLocalVideoCanvas(StreamIndex index, VideoCanvas canvas) {
        return record("setLocalVideoCanvas " + (canvas.renderView != null) + " " + canvas.renderMode);
    }

    public int setRemoteVideoCanvas(RemoteStreamKey key, VideoCanvas canvas) {
        return record("setRemoteVideoCanvas " + key.getUserId() + " " + (canvas != null));
    }
}
