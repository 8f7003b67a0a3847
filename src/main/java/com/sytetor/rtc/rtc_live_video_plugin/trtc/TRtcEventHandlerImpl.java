/*
 * Adapts TRTC room callbacks to the plugin's RtcEventHandler, passing each one on only when a
 * handler was given. Join, exit, error and remote-user events are forwarded. Remote users are
 * reported by number for join and leave, but by their string id for audio and video availability.
 */
package com.sytetor.rtc.rtc_live_video_plugin.trtc;

import android.os.Bundle;

import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Turns TRTC callbacks into RtcEventHandler events. A negative onEnterRoom result is an error
 * code; a non-negative one is the time the join took.
 */
public class TRtcEventHandlerImpl extends TRTCCloudListener {
    private final RtcEventHandler handler;

    public TRtcEventHandlerImpl(RtcEventHandler handler) {
        this.handler = handler;
    }

    /**
     * TRTC user ids are strings: a numeric one such as "1234" becomes 1234, and any other gives 0.
     */
    private static int uid(String userId) {
        try {
            return Integer.parseInt(userId);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onEnterRoom(long result) {
        if (handler == null) {
            return;
        }
        if (result < 0) {
            handler.onError((int) result);
        } else {
            // Channel name and uid are left as "" and 0; result, cast to int, is passed as the
            // time the join took.
            handler.onJoinChannelSuccess("", 0, (int) result);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        if (handler != null) {
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        if (handler != null) {
            handler.onError(errCode);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        if (handler != null) {
            // Any non-numeric user id arrives here as uid 0.
            handler.onUserJoined(uid(userId), 0);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        if (handler != null) {
            // TRTC's leave reason is passed on unchanged.
            handler.onUserOffline(uid(userId), reason);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        if (handler != null) {
            handler.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (handler != null) {
            handler.onUserAudioAvailable(userId, available);
        }
    }
}
