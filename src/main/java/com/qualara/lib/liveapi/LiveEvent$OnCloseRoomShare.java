package com.qualara.lib.liveapi;

/**
 * Immutable event holding one integer code fixed at construction.
 */
public class LiveEvent$OnCloseRoomShare {
    public final int code;

    public LiveEvent$OnCloseRoomShare(int code) {
        this.code = code;
    }
}
