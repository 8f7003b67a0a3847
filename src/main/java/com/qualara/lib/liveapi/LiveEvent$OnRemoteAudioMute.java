package com.qualara.lib.liveapi;

/**
 * Mutable event pairing a user id with a mute flag, readable through public fields or getters.
 */
public class LiveEvent$OnRemoteAudioMute {
    public long uid;
    public boolean muted;

    public LiveEvent$OnRemoteAudioMute(long uid, boolean muted) {
        this.uid = uid;
        this.muted = muted;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isMuted() {
        return this.muted;
    }
}
