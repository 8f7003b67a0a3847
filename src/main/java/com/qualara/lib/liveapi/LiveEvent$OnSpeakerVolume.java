package com.qualara.lib.liveapi;

/**
 * Mutable event pairing a user id with an integer volume, readable through public fields or
 * getters.
 */
public class LiveEvent$OnSpeakerVolume {
    public long uid;
    public int volume;

    public LiveEvent$OnSpeakerVolume(long uid, int volume) {
        this.uid = uid;
        this.volume = volume;
    }

    public long getUid() {
        return this.uid;
    }

    public int getVolume() {
        return this.volume;
    }
}
