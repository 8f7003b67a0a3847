// Stand-in for the Volcengine RTC SDK (RTCRoom): joinRoom answers at once through onRoomStateChanged (0 = joined; a token in RTCVideo.rejectedTokens fails with -1000); records publish calls.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;

/**
 * In this stub, joinRoom fires onRoomStateChanged synchronously on the caller's thread before
 * returning, unlike the real SDK, which reports it later from its own thread. Every other call
 * only appends a line to the owning engine's calls list and returns 0.
 */
public class RTCRoom {
    public final String roomId;
    private final RTCVideo video;
    private IRTCRoomEventHandler handler;

    RTCRoom(String roomId, RTCVideo video) {
        this.roomId = roomId;
        this.video = video;
    }

    public int setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
        return 0;
    }

    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        video.calls.add("joinRoom " + roomId + " " + userInfo.getUid());
        int state = RTCVideo.rejectedTokens.contains(token) ? -1000 : 0;
        if (handler != null) {
            handler.onRoomStateChanged(roomId, userInfo.getUid(), state, "{}");
        }
        return 0;
    }

    public int leaveRoom() {
        video.calls.add("leaveRoom " + roomId);
        return 0;
    }

    public void destroy() {
        video.calls.add("destroyRoom " + roomId);
    }

    public int publishStream(MediaStreamType type) {
        video.calls.add("publishStream " + type);
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        video.calls.add("unpublishStream " + type);
        return 0;
    }

    public int setUserVisibility(boolean enable) {
        video.calls.add("setUserVisibility " + enable);
        return 0;
    }
}
