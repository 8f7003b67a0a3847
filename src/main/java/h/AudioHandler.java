package h;

import com.qualara.lib.liveapi.LiveEvent$OnSpeakerVolume;

import g.UidListEvent;

/**
 * Receives speaker volumes and the uids heard in each report from an RTC engine's audio callbacks.
 */
public interface AudioHandler {
    void postSpeakerVolume(LiveEvent$OnSpeakerVolume volume);

    void postUidList(UidListEvent event);
}
