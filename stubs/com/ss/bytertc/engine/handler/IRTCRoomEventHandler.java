// Stand-in for the Volcengine RTC SDK (IRTCRoomEventHandler): the engine calls these; the defaults do nothing.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.SubscribeConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.AVSyncState;
import com.ss.bytertc.engine.data.ForwardStreamEventInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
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
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * In this stub, RTCRoom fires only onRoomStateChanged, from inside joinRoom, so every other hook
 * here is never called. The real SDK also reports joins, streams, stats and errors through these
 * hooks.
 */
public abstract class IRTCRoomEventHandler {
    public void onAVSyncStateChange(AVSyncState avSyncState) { }
    public void onAudioStreamBanned(String s, boolean b) { }
    public void onForwardStreamEvent(ForwardStreamEventInfo[] forwardStreamEventInfo) { }
    public void onForwardStreamStateChanged(ForwardStreamStateInfo[] forwardStreamStateInfo) { }
    public void onLeaveRoom(RTCRoomStats rtcRoomStats) { }
    public void onLocalStreamStats(LocalStreamStats localStreamStats) { }
    public void onNetworkQuality(NetworkQualityStats networkQualityStats, NetworkQualityStats[] networkQualityStatsArray) { }
    public void onPublishPrivilegeTokenWillExpire() { }
    public void onRemoteStreamStats(RemoteStreamStats remoteStreamStats) { }
    public void onRoomBinaryMessageReceived(String s, ByteBuffer byteBuffer) { }
    public void onRoomError(int i) { }
    public void onRoomExtraInfoUpdate(String s, String s1, String s2, long l) { }
    public void onRoomMessageReceived(String s, String s1) { }
    public void onRoomMessageSendResult(long l, int i) { }
    public void onRoomStateChanged(String roomId, String oid, int state, String extraInfo) { }
    public void onRoomStats(RTCRoomStats rtcRoomStats) { }
    public void onRoomWarning(int i) { }
    public void onSetRoomExtraInfoResult(long l, SetRoomExtraInfoResult setRoomExtraInfoResult) { }
    public void onStreamAdd(RTCStream rtcStream) { }
    public void onStreamPublishSuccess(String s, boolean b) { }
    public void onStreamRemove(RTCStream rtcStream, StreamRemoveReason streamRemoveReason) { }
    public void onStreamStateChanged(String s, String s1, int i, String s2) { }
    public void onStreamSubscribed(int i, String s, SubscribeConfig subscribeConfig) { }
    public void onSubscribePrivilegeTokenWillExpire() { }
    public void onSubtitleMessageReceived(SubtitleMessage[] subtitleMessages) { }
    public void onSubtitleStateChanged(SubtitleState subtitleState, SubtitleErrorCode subtitleErrorCode, String s) { }
    public void onTokenWillExpire() { }
    public void onUserBinaryMessageReceived(String s, ByteBuffer byteBuffer) { }
    public void onUserJoined(UserInfo userInfo, int i) { }
    public void onUserLeave(String oid, int reason) { }
    public void onUserMessageReceived(String s, String s1) { }
    public void onUserMessageSendResult(long l, int i) { }
    public void onUserPublishScreen(String s, MediaStreamType mediaStreamType) { }
    public void onUserPublishStream(String oid, MediaStreamType type) { }
    public void onUserUnpublishScreen(String s, MediaStreamType mediaStreamType, StreamRemoveReason streamRemoveReason) { }
    public void onUserUnpublishStream(String oid, MediaStreamType type, StreamRemoveReason streamRemoveReason) { }
    public void onUserVisibilityChanged(boolean b, UserVisibilityChangeError userVisibilityChangeError) { }
    public void onVideoStreamBanned(String s, boolean b) { }
}
