package com.velvidex.module.zimapi.bean;

/** A contact who is online, and the room they are in. */
public class ZIMContactOnlineInfo {
    public long roomId;
    public long playerId;
    public String roomName;

    public ZIMContactOnlineInfo(long roomId, long playerId, String roomName) {
        this.roomId = roomId;
        this.playerId = playerId;
        this.roomName = roomName;
    }
}
