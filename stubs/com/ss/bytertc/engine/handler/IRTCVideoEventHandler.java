// Stand-in for the Volcengine RTC SDK (IRTCVideoEventHandler): the engine calls these; the defaults do nothing.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.SysStats;
import com.ss.bytertc.engine.data.AudioMixingError;
import com.ss.bytertc.engine.data.AudioMixingState;
import com.ss.bytertc.engine.data.AudioPlaybackDevice;
import com.ss.bytertc.engine.data.AudioRoute;
import com.ss.bytertc.engine.data.DataMessageSourceType;
import com.ss.bytertc.engine.data.DeadLockMsg;
import com.ss.bytertc.engine.data.FrameUpdateInfo;
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo;
import com.ss.bytertc.engine.data.LocalAudioStreamError;
import com.ss.bytertc.engine.data.LocalAudioStreamState;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RecordingProgress;
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo;
import com.ss.bytertc.engine.data.RemoteAudioState;
import com.ss.bytertc.engine.data.RemoteAudioStateChangeReason;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.StreamSycnInfoConfig;
import com.ss.bytertc.engine.data.VideoDenoiseMode;
import com.ss.bytertc.engine.data.VideoDenoiseModeChangedReason;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.data.VideoSuperResolutionMode;
import com.ss.bytertc.engine.data.VideoSuperResolutionModeChangedReason;
import com.ss.bytertc.engine.type.AudioDeviceType;
import com.ss.bytertc.engine.type.AudioDumpStatus;
import com.ss.bytertc.engine.type.AudioRecordingErrorCode;
import com.ss.bytertc.engine.type.AudioRecordingState;
import com.ss.bytertc.engine.type.EchoTestResult;
import com.ss.bytertc.engine.type.EffectErrorType;
import com.ss.bytertc.engine.type.FirstFramePlayState;
import com.ss.bytertc.engine.type.FirstFrameSendState;
import com.ss.bytertc.engine.type.HardwareEchoDetectionResult;
import com.ss.bytertc.engine.type.LocalProxyError;
import com.ss.bytertc.engine.type.LocalProxyState;
import com.ss.bytertc.engine.type.LocalProxyType;
import com.ss.bytertc.engine.type.LocalVideoStreamError;
import com.ss.bytertc.engine.type.LocalVideoStreamState;
import com.ss.bytertc.engine.type.NetworkDetectionLinkType;
import com.ss.bytertc.engine.type.NetworkDetectionStopReason;
import com.ss.bytertc.engine.type.PerformanceAlarmMode;
import com.ss.bytertc.engine.type.PerformanceAlarmReason;
import com.ss.bytertc.engine.type.PublicStreamErrorCode;
import com.ss.bytertc.engine.type.RecordingErrorCode;
import com.ss.bytertc.engine.type.RecordingState;
import com.ss.bytertc.engine.type.RemoteStreamSwitch;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;
import com.ss.bytertc.engine.type.RenderError;
import com.ss.bytertc.engine.type.RtcUser;
import com.ss.bytertc.engine.type.SEIStreamUpdateEvent;
import com.ss.bytertc.engine.type.SourceWantedData;
import com.ss.bytertc.engine.type.VideoDeviceType;
import com.ss.bytertc.engine.utils.LogUtil;
import java.nio.ByteBuffer;
import org.json.JSONObject;
import java.util.List;
import java.util.Map;

/**
 * RTCVideo in this stub stores this handler but never calls any of its methods, so no warning,
 * error, first-frame, audio-property or connection callback ever arrives. The real engine reports
 * these from its own threads.
 */
public abstract class IRTCVideoEventHandler {
    public void onWarning(int warn) { }
    public void onAudioFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) { }
    public void onVideoFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) { }
    public void onAudioFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) { }
    public void onVideoFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) { }
    public void onScreenVideoFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) { }
    public void onScreenVideoFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) { }
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo frameInfo) { }
    public void onFirstRemoteAudioFrame(RemoteStreamKey key) { }
    public void onActiveSpeaker(String channelId, String uid) { }
    public void onLocalVideoStateChanged(StreamIndex index, LocalVideoStreamState state, LocalVideoStreamError error) { }
    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) { }
    public void onSysStats(SysStats stats) { }
    public void onNetworkTypeChanged(int type) { }
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) { }
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) { }
    public void onAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType, int deviceState, int deviceError) { }
    public void onVideoDeviceStateChanged(String deviceID, VideoDeviceType deviceType, int deviceState, int deviceError) { }
    public void onAudioDeviceWarning(String deviceID, AudioDeviceType deviceType, int deviceWarning) { }
    public void onVideoDeviceWarning(String deviceID, VideoDeviceType deviceType, int deviceWarning) { }
    public void onAudioRouteChanged(AudioRoute device) { }
    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice device) { }
    public void onAudioPlaybackDeviceTestVolume(int volume) { }
    public void onAudioDumpStateChanged(AudioDumpStatus status) { }
    public void onRemoteVideoSuperResolutionModeChanged(RemoteStreamKey key, VideoSuperResolutionMode mode, VideoSuperResolutionModeChangedReason reason) { }
    public void onVideoDenoiseModeChanged(VideoDenoiseMode mode, VideoDenoiseModeChangedReason reason) { }
    public void onError(int err) { }
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) { }
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) { }
    public void onFirstLocalAudioFrame(StreamIndex streamIndex) { }
    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) { }
    public void onRemoteVideoStateChanged(RemoteStreamKey key, RemoteVideoState state, RemoteVideoStateChangeReason reason) { }
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState state, RecordingErrorCode recordingErrorCode, RecordingInfo recordingInfo) { }
    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress recordingProgress, RecordingInfo recordingInfo) { }
    public void onAudioMixingStateChanged(int mixedId, AudioMixingState state, AudioMixingError error) { }
    public void onAudioMixingPlayingProgress(int mixedId, long progress) { }
    public void onAudioRecordingStateUpdate(AudioRecordingState state, AudioRecordingErrorCode errorCode) { }
    public void onEffectError(EffectErrorType type, String message) { }
    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo frameInfo) { }
    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) { }
    public void onStreamSyncInfoReceived(RemoteStreamKey streamKey, StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) { }
    public void onLogReport(String logType, JSONObject logInfo) { }
    public void onHardwareEchoDetectionResult(HardwareEchoDetectionResult result) { }
    public void onEchoTestResult(EchoTestResult result) { }
    public void onServerParamsSetResult(int result) { }
    public void onPlayPublicStreamResult(String publicStreamId, PublicStreamErrorCode errorCode) { }
    public void onPublicStreamSEIMessageReceived(String publicStreamId, ByteBuffer byteBuffer, DataMessageSourceType type) { }
    public void onPublicStreamSEIMessageReceivedWithChannel(String publicStreamId, int channelId, ByteBuffer byteBuffer) { }
    public void onPublicStreamDataMessageReceived(String publicStreamId, ByteBuffer byteBuffer, DataMessageSourceType type) { }
    public void onFirstPublicStreamAudioFrame(String publicStreamId) { }
    public void onFirstPublicStreamVideoFrameDecoded(String publicStreamId, VideoFrameInfo frameInfo) { }
    public void onLoginResult(String uid, int errorCode, int elapsed) { }
    public void onLogout(int reason) { }
    public void onConnectionStateChanged(int state, int reason) { }
    public void onUserMessageSendResultOutsideRoom(long msgid, int error) { }
    public void onServerMessageSendResult(long taskId, int error, ByteBuffer message) { }
    public void onUserMessageReceivedOutsideRoom(String uid, String message) { }
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lostRate, int bitrate, int jitter) { }
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) { }
    public void onRemoteRenderError(RemoteStreamKey key, RenderError error, String message) { }
    public void onUserMuteAudio(String roomId, String uid, MuteState mute) { }
    public void onUserMuteVideo(String roomId, String uid, MuteState mute) { }
    public void onPushPublicStreamResult(String roomId, String uid, PublicStreamErrorCode mute) { }
    public void onUserStartAudioCapture(String roomId, String uid) { }
    public void onUserStopAudioCapture(String roomId, String uid) { }
    public void onUserStartVideoCapture(String roomId, String uid) { }
    public void onUserStopVideoCapture(String roomId, String uid) { }
    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) { }
    public void onSEIStreamUpdate(RemoteStreamKey remoteStreamKey, SEIStreamUpdateEvent event) { }
    public void onUserBinaryMessageReceivedOutsideRoom(String uid, ByteBuffer message) { }
    public void onNetworkTimeSynchronized() { }
    public void onCreateRoomStateChanged(String roomId, int errorCode) { }
    public void onGetPeerOnlineStatus(String peerUserId, int status) { }
    public void onLoggerMessage(LogUtil.LogLevel level, String message, Throwable throwable) { }
    public void onInvokeExperimentalAPI(String jsonString) { }
    public void onLicenseWillExpire(int leftDays) { }
    public void onPerformanceAlarms(PerformanceAlarmMode alarmMode, String sourceWanted, PerformanceAlarmReason alarmReason, SourceWantedData wantedData) { }
    public void onExternalScreenFrameUpdate(FrameUpdateInfo frameUpdateInfo) { }
    public void onMediaDeviceStateChanged(String deviceId, int deviceType, int deviceState, int deviceError) { }
    public void onMediaDeviceWarning(String deviceId, int deviceType, int deviceWarning) { }
    public void onDeadLockError(DeadLockMsg lockMsg) { }
    public void onSimulcastSubscribeFallback(RemoteStreamSwitch event) { }
    public void onHttpProxyState(int state) { }
    public void onHttpsProxyState(int state) { }
    public void onSocks5ProxyState(int state, String proxyHost, String proxyPort, String username, String password) { }
    public void onCloudProxyConnected(int sessionId) { }
    public void onLocalProxyStateChanged(LocalProxyType type, LocalProxyState state, LocalProxyError error) { }
    public void onExtensionAccessError(String extension, String msg) { }
}
