package com.qualara.lib.liveapi;

/**
 * Immutable event with a single integer code, structured like OnCloseRoomShare.
 */
public class LiveEvent$OnStartRoomShare {
    public final int code;

    public LiveEvent$OnStartRoomShare(int code) {
        this.code = code;
    }
}
