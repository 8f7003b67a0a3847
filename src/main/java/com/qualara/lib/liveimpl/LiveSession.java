/*
 * Owns the mutable LiveSessionState that managers read and write. initState replaces it with a
 * fresh object of defaults, so a reference to the old state taken earlier keeps stale values.
 * sessionState stays null until initState runs. Fields it does not set, such as roomId, token and
 * uid, keep Java defaults.
 */
package com.qualara.lib.liveimpl;

import java.util.concurrent.ConcurrentHashMap;

public final class LiveSession implements app.rtc.LiveSession {
    public LiveSessionState sessionState;


    public final void initState() {
        LiveSessionState state = new LiveSessionState();
        AccompanyState state2 = new AccompanyState();
        state2.accompanyEnabled = false;
        state2.accompanyPlaying = false;

        state2.accompanyFilePath = "";
        state.accompanyState = state2;
        state.roomName = "";
        state.broadcaster = false;
        state.micEnabled = false;
        state.micDisabledForAccompany = false;
        state.allRemoteAudioMuted = false;
        state.mode = 1;
        state.mutedRemoteUsers = new ConcurrentHashMap();
        state.connected = false;
        this.sessionState = state;
    }

    /**
     * Called after leaving a channel: the room state starts afresh.
     */
    public final void release() {
        initState();
    }


}
