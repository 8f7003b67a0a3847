/*
 * Plain mutable record of one room's RTC state, written by BaseLiveManager and reset by
 * LiveSession.initState. mutedRemoteUsers is a ConcurrentHashMap, so it rejects null keys and
 * values.
 */
package com.qualara.lib.liveimpl;

import app.rtc.JoinCallback;

import java.util.concurrent.ConcurrentHashMap;

public final class LiveSessionState {
    public long roomId;
    public String roomName;
    public String token;
    public byte[] rawBytes;
    public boolean broadcaster;
    public boolean micEnabled;
    public boolean micDisabledForAccompany;
    public boolean allRemoteAudioMuted;
    public JoinCallback joinCallback;
    public int mode;
    public ConcurrentHashMap mutedRemoteUsers;
    public AccompanyState accompanyState;
    public boolean connected;
    public long uid;
    public int roomType;
    public int sdkType;
}
