/*
 * Receives callbacks from the ByteRTC video engine as an IRTCVideoEventHandler subclass and turns
 * a few of them into app events, while every other callback only calls the base implementation.
 * Audio volume reports are posted through mMainHandler to mAudioHandler as OnSpeakerVolume events,
 * and remote reports also produce a UidListEvent of the uids seen in that report. The first
 * captured local frame and first rendered remote frame pass their sizes to mHandler. The uids, the
 * mute flag and mMainHandler are read when a callback fires, so callers set them before reports
 * matter. Each constructor fills only one of mHandler and mAudioHandler, so an instance serves
 * either the first-frame path or the volume path.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine;

import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler;
import com.qualara.lib.liveapi.LiveEvent$OnSpeakerVolume;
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
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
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
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

import g.UidListEvent;

import h.AudioHandler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Most overrides keep the base behaviour by calling super first; only the volume reports, the two
 * first-frame callbacks and a few logging callbacks add work.
 */
public class VolcangineVideoEventHandler extends IRTCVideoEventHandler {
    /**
     * Tag passed to L.info by log(), so every message from this handler shares it.
     */
    private static final String TAG = "VolcangineVideoEventHandler";

    /**
     * Receiver of first-frame sizes; set only by the RtcEventHandler constructor, otherwise null
     * and the first-frame callbacks only log.
     */
    private RtcEventHandler mHandler;

    /**
     * Stays -1 until setmRemoteUid is called; it is the uid reported for every first remote frame,
     * whatever user the engine's stream key names.
     */
    private int mRemoteUid = -1;
    /**
     * Tags every local volume event; -1 until setmLocalUid is called.
     */
    private int mLocalUid = -1;

    /**
     * Read on the engine's callback thread at each local report; while true, each report becomes a
     * single zero-volume event for mLocalUid.
     */
    private boolean isMuteAudioCapture = false;

    /**
     * Null until setmMainHandler is called; while null, no volume or uid-list events are posted,
     * though the report logs still run.
     */
    private WorkerHandler mMainHandler;
    /**
     * Set only by the AudioHandler constructor; receives speaker volumes and uid lists from inside
     * the runnables posted to mMainHandler.
     */
    public AudioHandler mAudioHandler;

    /**
     * All logging here is at info level through L, errors and warnings included.
     */
    private void log(String msg) {
        L.info(TAG, msg);
    }

    public int getmRemoteUid() {
        return mRemoteUid;
    }

    public void setmRemoteUid(int uid) {
        mRemoteUid = uid;
    }

    public int getmLocalUid() {
        return mLocalUid;
    }

    public void setmLocalUid(int uid) {
        mLocalUid = uid;
    }

    public boolean isMuteAudioCapture() {
        return isMuteAudioCapture;
    }

    /**
     * Takes effect from the next local report; the branch for a report is chosen when it arrives,
     * so runnables already posted keep the values they captured.
     */
    public void setMuteAudioCapture(boolean muteAudioCaptrue) {
        this.isMuteAudioCapture = muteAudioCaptrue;
    }

    /**
     * Only callbacks arriving after this call see the new handler; earlier reports that found it
     * null posted nothing.
     */
    public void setmMainHandler(WorkerHandler mainHandler) {
        this.mMainHandler = mainHandler;
    }

    /**
     * Leaves mHandler null, so the first-frame callbacks of this instance log without forwarding.
     */
    public VolcangineVideoEventHandler(AudioHandler audioHandler) {
        this.mAudioHandler = audioHandler;
    }

    /**
     * Leaves mAudioHandler null; the remote volume report then skips its whole posting path
     * because of its null check.
     */
    public VolcangineVideoEventHandler(RtcEventHandler handler) {

        mHandler = handler;
    }

    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        log( "=======onWarning======warn:" + warn);
    }

    @Override
    public void onAudioFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) {
        super.onAudioFrameSendStateChanged(channelId, user, state);

    }

    @Override
    public void onVideoFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) {
        super.onVideoFrameSendStateChanged(channelId, user, state);

    }

    @Override
    public void onAudioFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) {
        super.onAudioFramePlayStateChanged(channelId, user, state);

    }

    @Override
    public void onVideoFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) {
        super.onVideoFramePlayStateChanged(channelId, user, state);

    }

    @Override
    public void onScreenVideoFrameSendStateChanged(String channelId, RtcUser user, FirstFrameSendState state) {
        super.onScreenVideoFrameSendStateChanged(channelId, user, state);

    }

    @Override
    public void onScreenVideoFramePlayStateChanged(String channelId, RtcUser user, FirstFramePlayState state) {
        super.onScreenVideoFramePlayStateChanged(channelId, user, state);

    }

    @Override
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey key, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameDecoded(key, frameInfo);
    }

    @Override
    public void onFirstRemoteAudioFrame(RemoteStreamKey key) {
        super.onFirstRemoteAudioFrame(key);

    }

    @Override
    public void onActiveSpeaker(String channelId, String uid) {
        super.onActiveSpeaker(channelId, uid);

    }

    @Override
    public void onLocalVideoStateChanged(StreamIndex index, LocalVideoStreamState state, LocalVideoStreamError error) {
        super.onLocalVideoStateChanged(index, state, error);

    }

    @Override
    public void onLocalAudioStateChanged(LocalAudioStreamState state, LocalAudioStreamError error) {
        super.onLocalAudioStateChanged(state, error);

    }

    @Override
    public void onSysStats(SysStats stats) {
        super.onSysStats(stats);

    }

    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);

    }

    @Override
    public void onLocalAudioPropertiesReport(LocalAudioPropertiesInfo[] audioPropertiesInfos) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos);
        // The flag is read here, not inside the runnable, so toggling mute after a report arrives
        // does not change what that report posts.
        if (isMuteAudioCapture) {
            // While local capture is muted, report zero volume for the local user
            if (mMainHandler != null) {
                // The event is posted through mMainHandler rather than sent to mAudioHandler
                // directly from the engine callback.
                mMainHandler.optPost(new Runnable() {
                    @Override
                    public void run() {
                        // This log sits inside the runnable, so muted reports are logged only when
                        // mMainHandler exists and the runnable runs.
                        log("====onLocalAudioPropertiesReport==设置了静音");
                        LiveEvent$OnSpeakerVolume volume = new LiveEvent$OnSpeakerVolume(mLocalUid, 0);
                        mAudioHandler.postSpeakerVolume(volume);
                    }
                });
            }
        } else {
            if (mMainHandler != null) {
                mMainHandler.optPost(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable keeps a reference to the engine's array and reads it when
                        // it runs; an empty array posts nothing.
                        for (int i = 0; i < audioPropertiesInfos.length; i++) {
                            LiveEvent$OnSpeakerVolume volume = new LiveEvent$OnSpeakerVolume(mLocalUid, audioPropertiesInfos[i].audioPropertiesInfo.linearVolume);
                            mAudioHandler.postSpeakerVolume(volume);
                        }
                    }
                });
            }
            // The summary is built on the callback thread and only in the unmuted branch, so it is
            // written even when mMainHandler is null.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < audioPropertiesInfos.length; i++) {
                // Entries are appended back to back as "index | info" with no separator between
                // entries, so multi-stream reports run together in the log.
                sb.append(audioPropertiesInfos[i].streamIndex.toString());
                sb.append(" | ");
                sb.append(audioPropertiesInfos[i].audioPropertiesInfo.toString());
            }
            log("====onLocalAudioPropertiesReport==" + sb);
        }
    }

    @Override
    public void onRemoteAudioPropertiesReport(RemoteAudioPropertiesInfo[] audioPropertiesInfos, int totalRemoteVolume) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume);
        // The posting path runs only for instances built from an AudioHandler; others just log.
        if (mAudioHandler != null) {
            // A fresh list per report, filled only inside the runnable, so each UidListEvent holds
            // just that report's uids, with duplicates kept.
            List<Long> uidList = new ArrayList<>();
            if (mMainHandler != null) {
                mMainHandler.optPost(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < audioPropertiesInfos.length; i++) {
                            // The 0 default stays when parsing fails, so an unparsable id still
                            // yields a volume event and a list entry under uid 0 instead of being
                            // dropped.
                            long uid = 0;
                            try {
                                // Long.parseLong throws NumberFormatException for null, empty,
                                // non-numeric or out-of-range ids, which the broad catch logs.
                                uid = Long.parseLong(audioPropertiesInfos[i].streamKey.userId);
                            } catch (Exception e) {
                                log("====onRemoteAudioPropertiesReport-格式错误==userId:" + e);
                            }
                            uidList.add(uid);
                            LiveEvent$OnSpeakerVolume volume = new LiveEvent$OnSpeakerVolume(uid, audioPropertiesInfos[i].audioPropertiesInfo.linearVolume);
                            mAudioHandler.postSpeakerVolume(volume);
                        }
                        // Posted after the loop, so consumers receive all volume events of a
                        // report before its uid list.
                        mAudioHandler.postUidList(new UidListEvent(uidList));
                    }
                });
            }

        }
        // Written on every report, whether or not anything was posted.
        log("====onRemoteAudioPropertiesReport==" + totalRemoteVolume + " " + audioPropertiesInfos);
    }

    @Override
    public void onAudioDeviceStateChanged(String deviceID, AudioDeviceType deviceType, int deviceState, int deviceError) {
        super.onAudioDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);

    }

    @Override
    public void onVideoDeviceStateChanged(String deviceID, VideoDeviceType deviceType, int deviceState, int deviceError) {
        super.onVideoDeviceStateChanged(deviceID, deviceType, deviceState, deviceError);
        // Video device state changes are only logged, not forwarded.
        log("====onVideoDeviceStateChanged==deviceID:" + deviceID
                + " | "
                + deviceType
                + " | "
                + deviceState
                + " | "
                + deviceError
        );
    }

    @Override
    public void onAudioDeviceWarning(String deviceID, AudioDeviceType deviceType, int deviceWarning) {
        super.onAudioDeviceWarning(deviceID, deviceType, deviceWarning);
    }

    @Override
    public void onVideoDeviceWarning(String deviceID, VideoDeviceType deviceType, int deviceWarning) {
        super.onVideoDeviceWarning(deviceID, deviceType, deviceWarning);
    }

    @Override
    public void onAudioRouteChanged(AudioRoute device) {
        super.onAudioRouteChanged(device);

    }

    @Override
    public void onAudioPlaybackDeviceChanged(AudioPlaybackDevice device) {
        super.onAudioPlaybackDeviceChanged(device);

    }

    @Override
    public void onAudioPlaybackDeviceTestVolume(int volume) {
        super.onAudioPlaybackDeviceTestVolume(volume);

    }

    @Override
    public void onAudioDumpStateChanged(AudioDumpStatus status) {
        super.onAudioDumpStateChanged(status);

    }

    @Override
    public void onRemoteVideoSuperResolutionModeChanged(RemoteStreamKey key, VideoSuperResolutionMode mode, VideoSuperResolutionModeChangedReason reason) {
        super.onRemoteVideoSuperResolutionModeChanged(key, mode, reason);

    }

    @Override
    public void onVideoDenoiseModeChanged(VideoDenoiseMode mode, VideoDenoiseModeChangedReason reason) {
        super.onVideoDenoiseModeChanged(mode, reason);

    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // The error code is only logged; mHandler is not told of engine errors.
        log("=======onError======err:" + err);
    }


    @Override
    public void onFirstLocalVideoFrameCaptured(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo);
        log("====onFirstLocalVideoFrameCaptured==streamIndex:" + streamIndex
                + " frameInfo:"
                + frameInfo.toString()
        );

        if (mHandler != null) {
            // The last argument is always 0 here; only the width and height come from the engine.
            mHandler.onFirstLocalVideoFrame(frameInfo.width, frameInfo.height, 0);
        }
    }

    @Override
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onFirstRemoteVideoFrameRendered(remoteStreamKey, frameInfo);

        log("====onFirstRemoteVideoFrameRendered==remoteStreamKey:" + remoteStreamKey.toString()
                + " frameInfo:"
                + frameInfo.toString()
        );

        if (mHandler != null) {
            // As with the local frame, the trailing argument is always 0.
            mHandler.onFirstRemoteVideoFrame(mRemoteUid, frameInfo.width, frameInfo.height, 0);
        }
    }

    @Override
    public void onFirstLocalAudioFrame(StreamIndex streamIndex) {
        super.onFirstLocalAudioFrame(streamIndex);

    }

    @Override
    public void onRemoteAudioStateChanged(RemoteStreamKey remoteStreamKey, RemoteAudioState state, RemoteAudioStateChangeReason reason) {
        super.onRemoteAudioStateChanged(remoteStreamKey, state, reason);

    }

    @Override
    public void onRemoteVideoStateChanged(RemoteStreamKey key, RemoteVideoState state, RemoteVideoStateChangeReason reason) {
        super.onRemoteVideoStateChanged(key, state, reason);
        log("====onRemoteVideoStateChanged==" + key.toString()
                + " | "
                + state.toString()
                + " | "
                + reason.toString()
        );

    }

    @Override
    public void onRecordingStateUpdate(StreamIndex streamIndex, RecordingState state, RecordingErrorCode recordingErrorCode, RecordingInfo recordingInfo) {
        super.onRecordingStateUpdate(streamIndex, state, recordingErrorCode, recordingInfo);

    }

    @Override
    public void onRecordingProgressUpdate(StreamIndex streamIndex, RecordingProgress recordingProgress, RecordingInfo recordingInfo) {
        super.onRecordingProgressUpdate(streamIndex, recordingProgress, recordingInfo);

    }

    @Override
    public void onAudioMixingStateChanged(int mixedId, AudioMixingState state, AudioMixingError error) {
        super.onAudioMixingStateChanged(mixedId, state, error);

    }

    @Override
    public void onAudioMixingPlayingProgress(int mixedId, long progress) {
        super.onAudioMixingPlayingProgress(mixedId, progress);

    }

    @Override
    public void onAudioRecordingStateUpdate(AudioRecordingState state, AudioRecordingErrorCode errorCode) {
        super.onAudioRecordingStateUpdate(state, errorCode);

    }

    @Override
    public void onEffectError(EffectErrorType type, String message) {
        super.onEffectError(type, message);

    }

    @Override
    public void onLocalVideoSizeChanged(StreamIndex streamIndex, VideoFrameInfo frameInfo) {
        super.onLocalVideoSizeChanged(streamIndex, frameInfo);

    }

    @Override
    public void onRemoteVideoSizeChanged(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) {
        super.onRemoteVideoSizeChanged(remoteStreamKey, frameInfo);

    }

    @Override
    public void onStreamSyncInfoReceived(RemoteStreamKey streamKey, StreamSycnInfoConfig.SyncInfoStreamType streamType, ByteBuffer data) {
        super.onStreamSyncInfoReceived(streamKey, streamType, data);

    }

    @Override
    public void onLogReport(String logType, JSONObject logInfo) {
        super.onLogReport(logType, logInfo);

    }

    @Override
    public void onHardwareEchoDetectionResult(HardwareEchoDetectionResult result) {
        super.onHardwareEchoDetectionResult(result);

    }

    @Override
    public void onEchoTestResult(EchoTestResult result) {
        super.onEchoTestResult(result);

    }

    @Override
    public void onServerParamsSetResult(int result) {
        super.onServerParamsSetResult(result);

    }

    @Override
    public void onPlayPublicStreamResult(String publicStreamId, PublicStreamErrorCode errorCode) {
        super.onPlayPublicStreamResult(publicStreamId, errorCode);

    }

    @Override
    public void onPublicStreamSEIMessageReceived(String publicStreamId, ByteBuffer byteBuffer, DataMessageSourceType type) {
        super.onPublicStreamSEIMessageReceived(publicStreamId, byteBuffer, type);

    }

    @Override
    public void onPublicStreamSEIMessageReceivedWithChannel(String publicStreamId, int channelId, ByteBuffer byteBuffer) {
        super.onPublicStreamSEIMessageReceivedWithChannel(publicStreamId, channelId, byteBuffer);

    }

    @Override
    public void onPublicStreamDataMessageReceived(String publicStreamId, ByteBuffer byteBuffer, DataMessageSourceType type) {
        super.onPublicStreamDataMessageReceived(publicStreamId, byteBuffer, type);

    }

    @Override
    public void onFirstPublicStreamAudioFrame(String publicStreamId) {
        super.onFirstPublicStreamAudioFrame(publicStreamId);

    }

    @Override
    public void onFirstPublicStreamVideoFrameDecoded(String publicStreamId, VideoFrameInfo frameInfo) {
        super.onFirstPublicStreamVideoFrameDecoded(publicStreamId, frameInfo);

    }

    @Override
    public void onLoginResult(String uid, int errorCode, int elapsed) {
        super.onLoginResult(uid, errorCode, elapsed);

    }

    @Override
    public void onLogout(int reason) {
        super.onLogout(reason);

    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);

    }

    @Override
    public void onUserMessageSendResultOutsideRoom(long msgid, int error) {
        super.onUserMessageSendResultOutsideRoom(msgid, error);

    }

    @Override
    public void onServerMessageSendResult(long taskId, int error, ByteBuffer message) {
        super.onServerMessageSendResult(taskId, error, message);

    }

    @Override
    public void onUserMessageReceivedOutsideRoom(String uid, String message) {
        super.onUserMessageReceivedOutsideRoom(uid, message);

    }

    @Override
    public void onNetworkDetectionResult(NetworkDetectionLinkType type, int quality, int rtt, double lostRate, int bitrate, int jitter) {
        super.onNetworkDetectionResult(type, quality, rtt, lostRate, bitrate, jitter);

    }

    @Override
    public void onNetworkDetectionStopped(NetworkDetectionStopReason reason) {
        super.onNetworkDetectionStopped(reason);

    }

    @Override
    public void onRemoteRenderError(RemoteStreamKey key, RenderError error, String message) {
        super.onRemoteRenderError(key, error, message);

    }

    @Override
    public void onUserMuteAudio(String roomId, String uid, MuteState mute) {
        super.onUserMuteAudio(roomId, uid, mute);

    }

    @Override
    public void onUserMuteVideo(String roomId, String uid, MuteState mute) {
        super.onUserMuteVideo(roomId, uid, mute);

    }

    @Override
    public void onPushPublicStreamResult(String roomId, String uid, PublicStreamErrorCode mute) {
        super.onPushPublicStreamResult(roomId, uid, mute);

    }

    @Override
    public void onUserStartAudioCapture(String roomId, String uid) {
        super.onUserStartAudioCapture(roomId, uid);

    }

    @Override
    public void onUserStopAudioCapture(String roomId, String uid) {
        super.onUserStopAudioCapture(roomId, uid);

    }

    @Override
    public void onUserStartVideoCapture(String roomId, String uid) {
        super.onUserStartVideoCapture(roomId, uid);

    }

    @Override
    public void onUserStopVideoCapture(String roomId, String uid) {
        super.onUserStopVideoCapture(roomId, uid);

    }

    @Override
    public void onSEIMessageReceived(RemoteStreamKey remoteStreamKey, ByteBuffer message) {
        super.onSEIMessageReceived(remoteStreamKey, message);

    }

    @Override
    public void onSEIStreamUpdate(RemoteStreamKey remoteStreamKey, SEIStreamUpdateEvent event) {
        super.onSEIStreamUpdate(remoteStreamKey, event);

    }

    @Override
    public void onUserBinaryMessageReceivedOutsideRoom(String uid, ByteBuffer message) {
        super.onUserBinaryMessageReceivedOutsideRoom(uid, message);

    }

    @Override
    public void onNetworkTimeSynchronized() {
        super.onNetworkTimeSynchronized();

    }

    @Override
    public void onCreateRoomStateChanged(String roomId, int errorCode) {
        super.onCreateRoomStateChanged(roomId, errorCode);

    }

    @Override
    public void onGetPeerOnlineStatus(String peerUserId, int status) {
        super.onGetPeerOnlineStatus(peerUserId, status);

    }

    @Override
    public void onLoggerMessage(LogUtil.LogLevel level, String message, Throwable throwable) {
        super.onLoggerMessage(level, message, throwable);

    }

    @Override
    public void onInvokeExperimentalAPI(String jsonString) {
        super.onInvokeExperimentalAPI(jsonString);

    }

    @Override
    public void onLicenseWillExpire(int leftDays) {
        super.onLicenseWillExpire(leftDays);

    }

    @Override
    public void onPerformanceAlarms(PerformanceAlarmMode alarmMode, String sourceWanted, PerformanceAlarmReason alarmReason, SourceWantedData wantedData) {
        super.onPerformanceAlarms(alarmMode, sourceWanted, alarmReason, wantedData);

    }

    @Override
    public void onExternalScreenFrameUpdate(FrameUpdateInfo frameUpdateInfo) {
        super.onExternalScreenFrameUpdate(frameUpdateInfo);

    }

    @Override
    public void onMediaDeviceStateChanged(String deviceId, int deviceType, int deviceState, int deviceError) {
        super.onMediaDeviceStateChanged(deviceId, deviceType, deviceState, deviceError);

    }

    @Override
    public void onMediaDeviceWarning(String deviceId, int deviceType, int deviceWarning) {
        super.onMediaDeviceWarning(deviceId, deviceType, deviceWarning);

    }

    @Override
    public void onDeadLockError(DeadLockMsg lockMsg) {
        super.onDeadLockError(lockMsg);

    }

    @Override
    public void onSimulcastSubscribeFallback(RemoteStreamSwitch event) {
        super.onSimulcastSubscribeFallback(event);

    }

    @Override
    public void onHttpProxyState(int state) {
        super.onHttpProxyState(state);

    }

    @Override
    public void onHttpsProxyState(int state) {
        super.onHttpsProxyState(state);

    }

    @Override
    public void onSocks5ProxyState(int state, String proxyHost, String proxyPort, String username, String password) {
        super.onSocks5ProxyState(state, proxyHost, proxyPort, username, password);

    }

    @Override
    public void onCloudProxyConnected(int sessionId) {
        super.onCloudProxyConnected(sessionId);

    }

    @Override
    public void onLocalProxyStateChanged(LocalProxyType type, LocalProxyState state, LocalProxyError error) {
        super.onLocalProxyStateChanged(type, state, error);

    }

    @Override
    public void onExtensionAccessError(String extension, String msg) {
        super.onExtensionAccessError(extension, msg);

    }
}
