/*
 * Receives room callbacks from the RTC SDK and turns a few of them into calls on an
 * RtcEventHandler and a join callback. Room state changes become join success or error
 * notifications, and publish and unpublish events become audio and video availability flags. The
 * first stats report with a non-zero frame size becomes a first-frame notification. Uids set from
 * outside feed those notifications, and two flags make each first-frame event fire once per
 * instance. Every other override only delegates to the base class.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine;

import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.LocalStreamStats;
import com.ss.bytertc.engine.type.LocalVideoStats;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.RemoteStreamStats;
import com.ss.bytertc.engine.type.RemoteVideoStats;
import com.ss.bytertc.engine.type.SetRoomExtraInfoResult;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.bytertc.engine.type.SubtitleErrorCode;
import com.ss.bytertc.engine.type.SubtitleMessage;
import com.ss.bytertc.engine.type.SubtitleState;
import com.ss.bytertc.engine.type.UserVisibilityChangeError;
import com.dalvenix.core.log.L;

import f0.c;

import h.AudioHandler;

import java.nio.ByteBuffer;

public class VolcangineRoomEventHandler extends IRTCRoomEventHandler {


    private static final String TAG = "VolcangineRoomEventHandler";

    /**
     * Target of all translated events; it is null-checked at every use, so a null handler silently
     * drops them.
     */
    private RtcEventHandler mHandler;

    /**
     * Set through setOnJoinCallback and told of the join outcome before mHandler is.
     */
    private c.a_2 mOnJoinCallback;

    /**
     * Both uids stay -1 until set from outside, and events here never update them. Only mRemoteUid
     * is read, as the uid in the first remote frame notification.
     */
    private int mRemoteUid = -1;
    private int mLocalUid = -1;

    /**
     * This constructor sets only mAudioHandler and leaves mHandler null, so no event reaches an
     * RtcEventHandler from an instance built this way.
     */
    public VolcangineRoomEventHandler(AudioHandler mAudioHandler) {
        this.mAudioHandler = mAudioHandler;
    }

    private AudioHandler mAudioHandler;

    /**
     * Once set, these flags stay true for the life of the instance, since nothing here clears
     * them, not even onLeaveRoom.
     */
    private boolean isFirstLocalStream = false;
    private boolean isFirstRemoteStream = false;

    /**
     * This constructor leaves mAudioHandler and mOnJoinCallback null; the join callback can be
     * added later through the setter.
     */
    public VolcangineRoomEventHandler(RtcEventHandler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * All logging in this class goes through L.info under TAG.
     */
    private void log(String log) {
        L.info(TAG, log);
    }

    /**
     * Replaces any earlier callback; passing null stops join notifications.
     */
    public void setOnJoinCallback(c.a_2 onJoinCallback) {
        this.mOnJoinCallback = onJoinCallback;
    }
    public void setmRemoteUid(int uid) {
        mRemoteUid=uid;
    }
    public void setmLocalUid(int uid) {
        mLocalUid=uid;
    }

    public int getmLocalUid() {
        return mLocalUid;
    }

    public int getmRemoteUid() {
        return mRemoteUid;
    }

    /**
     * Like most overrides below, this one only delegates to the base implementation and changes no
     * state.
     */
    @Override
    public void onAVSyncStateChange(AVSyncState avSyncState) {
        super.onAVSyncStateChange(avSyncState);
    }

    @Override
    public void onAudioStreamBanned(String s, boolean b) {
        super.onAudioStreamBanned(s, b);
    }

    @Override
    public void onForwardStreamEvent(ForwardStreamEventInfo[] forwardStreamEventInfo) {
        super.onForwardStreamEvent(forwardStreamEventInfo);
    }

    @Override
    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfo) {
        super.onForwardStreamStateChanged(forwardStreamStateInfo);
    }

    @Override
    public void onLeaveRoom(RTCRoomStats rtcRoomStats) {
        super.onLeaveRoom(rtcRoomStats);
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        super.onLocalStreamStats(localStreamStats);
        //状态回调
        LocalVideoStats localVideoStats = localStreamStats.videoStats;
        int encodeWidth = localVideoStats.encodedFrameWidth;
        int encodeHeight = localVideoStats.encodedFrameHeight;
        // Startup reports with a 0x0 encoded size are skipped. The first one with, say, 640x360
        // sends onFirstLocalVideoFrame(640, 360, 0) and sets the flag, so later reports send
        // nothing.
        if ((encodeWidth > 0) && (encodeHeight > 0) && !isFirstLocalStream) {
            isFirstLocalStream = true;
            if (mHandler != null) {
                mHandler.onFirstLocalVideoFrame(encodeWidth, encodeHeight, 0);
            }
        }
    }

    @Override
    public void onNetworkQuality(NetworkQualityStats networkQualityStats, NetworkQualityStats[] networkQualityStatsArray) {
        super.onNetworkQuality(networkQualityStats, networkQualityStatsArray);
    }

    @Override
    public void onPublishPrivilegeTokenWillExpire() {
        super.onPublishPrivilegeTokenWillExpire();
    }

    @Override
    public void onRemoteStreamStats(RemoteStreamStats remoteStreamStats) {
        super.onRemoteStreamStats(remoteStreamStats);

        RemoteVideoStats remoteVideoStats = remoteStreamStats.videoStats;
        int width = remoteVideoStats.width;
        int height = remoteVideoStats.height;
        // Same first-frame rule for the remote side, using the received width and height. The
        // stats' own stream is not checked, so the first sized report from any remote stream
        // counts and is tagged with mRemoteUid.
        if ((width > 0) && (height > 0) && !isFirstRemoteStream) {
            isFirstRemoteStream = true;
            if (mHandler != null) {
                mHandler.onFirstRemoteVideoFrame(mRemoteUid, width, height, 0);
            }
        }
    }

    @Override
    public void onRoomBinaryMessageReceived(String s, ByteBuffer byteBuffer) {
        super.onRoomBinaryMessageReceived(s, byteBuffer);
    }

    @Override
    public void onRoomError(int i) {
        super.onRoomError(i);
    }

    @Override
    public void onRoomExtraInfoUpdate(String s, String s1, String s2, long l) {
        super.onRoomExtraInfoUpdate(s, s1, s2, l);
    }

    @Override
    public void onRoomMessageReceived(String s, String s1) {
        super.onRoomMessageReceived(s, s1);
    }

    @Override
    public void onRoomMessageSendResult(long l, int i) {
        super.onRoomMessageSendResult(l, i);
    }

    @Override
    public void onRoomStateChanged(String roomId, String oid, int state, String extraInfo) {
        super.onRoomStateChanged(roomId, oid, state, extraInfo);
        // Every state change is logged before branching, so failed joins are recorded too.
        log("====onRoomStateChanged==roomId:" + roomId + " uid=" + oid + " state=" + state + " extraInfo=" + extraInfo);
        if (state == 0) {//加入房间成功
            if (mOnJoinCallback != null) {
                mOnJoinCallback.onJoinSuccess();
            }
            if (mHandler != null) {
                // A non-numeric or out-of-int-range user id falls back to 0. "1234" gives 1234,
                // while "abc" or "3000000000" throws NumberFormatException and leaves 0.
                int uid = 0;
                try {
                    uid = Integer.parseInt(oid);
                } catch (Exception e) {
                    // 非数字uid按0处理
                }
                // roomId is not forwarded: the first argument is always empty and the last is
                // always 1.
                mHandler.onJoinChannelSuccess("", uid, 1);
            }
        } else {
            // Any state other than 0 is treated as a failure and passed on unchanged, so state 5
            // produces onJoinFail(5) and then onError(5).
            if (mOnJoinCallback != null) {
                mOnJoinCallback.onJoinFail(state);
            }
            if (mHandler != null) {
                mHandler.onError(state);
            }
        }
    }

    @Override
    public void onRoomStats(RTCRoomStats rtcRoomStats) {
        super.onRoomStats(rtcRoomStats);
    }

    @Override
    public void onRoomWarning(int i) {
        super.onRoomWarning(i);
    }

    @Override
    public void onSetRoomExtraInfoResult(long l, SetRoomExtraInfoResult setRoomExtraInfoResult) {
        super.onSetRoomExtraInfoResult(l, setRoomExtraInfoResult);
    }

    @Override
    public void onStreamAdd(RTCStream rtcStream) {
        super.onStreamAdd(rtcStream);
    }

    @Override
    public void onStreamPublishSuccess(String s, boolean b) {
        super.onStreamPublishSuccess(s, b);
    }

    @Override
    public void onStreamRemove(RTCStream rtcStream, StreamRemoveReason streamRemoveReason) {
        super.onStreamRemove(rtcStream, streamRemoveReason);
    }

    @Override
    public void onStreamStateChanged(String s, String s1, int i, String s2) {
        super.onStreamStateChanged(s, s1, i, s2);
    }

    @Override
    public void onStreamSubscribed(int i, String s, SubscribeConfig subscribeConfig) {
        super.onStreamSubscribed(i, s, subscribeConfig);
    }

    @Override
    public void onSubscribePrivilegeTokenWillExpire() {
        super.onSubscribePrivilegeTokenWillExpire();
    }

    @Override
    public void onSubtitleMessageReceived(SubtitleMessage[] subtitleMessages) {
        super.onSubtitleMessageReceived(subtitleMessages);
    }

    @Override
    public void onSubtitleStateChanged(SubtitleState subtitleState, SubtitleErrorCode subtitleErrorCode, String s) {
        super.onSubtitleStateChanged(subtitleState, subtitleErrorCode, s);
    }

    @Override
    public void onTokenWillExpire() {
        super.onTokenWillExpire();
    }

    @Override
    public void onUserBinaryMessageReceived(String s, ByteBuffer byteBuffer) {
        super.onUserBinaryMessageReceived(s, byteBuffer);
    }

    @Override
    public void onUserJoined(UserInfo userInfo, int i) {
        super.onUserJoined(userInfo, i);
    }

    /**
     * Leaving is not forwarded; mHandler learns that media is gone only through
     * onUserUnpublishStream.
     */
    @Override
    public void onUserLeave(String oid, int reason) {
        super.onUserLeave(oid, reason);
    }

    @Override
    public void onUserMessageReceived(String s, String s1) {
        super.onUserMessageReceived(s, s1);
    }

    @Override
    public void onUserMessageSendResult(long l, int i) {
        super.onUserMessageSendResult(l, i);
    }

    @Override
    public void onUserPublishScreen(String s, MediaStreamType mediaStreamType) {
        super.onUserPublishScreen(s, mediaStreamType);
    }

    @Override
    public void onUserPublishStream(String oid, MediaStreamType type) {
        super.onUserPublishStream(oid, type);
        log("====onEnterRoom-onUserPublishStream==uid:" + oid + " type:" + type+" mHandler:" + mHandler);
        // BOTH raises both flags and VIDEO or AUDIO raises one, while any other stream type is
        // only logged. The uid string is passed through unparsed.
        if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
            if (mHandler != null) {
                mHandler.onUserVideoAvailable(oid, true);
                mHandler.onUserAudioAvailable(oid, true);
            }
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
            if (mHandler != null) {
                mHandler.onUserVideoAvailable(oid, true);
            }
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
            if (mHandler != null) {
                mHandler.onUserAudioAvailable(oid, true);
            }
        }
    }


    @Override
    public void onUserUnpublishScreen(String s, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) {
        super.onUserUnpublishScreen(s, mediaStreamType, streamRemoveReason);
    }

    @Override
    public void onUserUnpublishStream(String oid, MediaStreamType type, StreamRemoveReason streamRemoveReason) {
        super.onUserUnpublishStream(oid, type, streamRemoveReason);
        log("====onUserUnpublishStream==uid:" + oid + " type:" + type+" mHandler:" + mHandler);
        // Mirrors onUserPublishStream with false, so the same type mapping decides which
        // availability flags are cleared.
        if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
            if (mHandler != null) {
                mHandler.onUserVideoAvailable(oid, false);
                mHandler.onUserAudioAvailable(oid, false);
            }
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO) {
            if (mHandler != null) {
                mHandler.onUserVideoAvailable(oid, false);
            }
        } else if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
            if (mHandler != null) {
                mHandler.onUserAudioAvailable(oid, false);
            }
        }
    }
    /**
     * Visibility changes, like the other pass-through callbacks, never reach mHandler.
     */
    @Override
    public void onUserVisibilityChanged(boolean b, UserVisibilityChangeError userVisibilityChangeError) {
        super.onUserVisibilityChanged(b, userVisibilityChangeError);
    }

    @Override
    public void onVideoStreamBanned(String s, boolean b) {
        super.onVideoStreamBanned(s, b);
    }
}
