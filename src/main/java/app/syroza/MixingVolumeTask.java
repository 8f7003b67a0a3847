package app.syroza;

import com.qualara.lib.liveimpl.LiveSvr;

/**
 * Posted by LiveSvr.adjustAudioMixingVolume: hands the two volumes to the current manager.
 */
public final class MixingVolumeTask implements Runnable {
    public final LiveSvr svr;
    public final int volume;
    public final int playbackVolume;
    public final int mode;

    public MixingVolumeTask(LiveSvr svr, int volume, int playbackVolume, int mode) {
        this.svr = svr;
        this.volume = volume;
        this.playbackVolume = playbackVolume;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (LiveSvr.getLiveManager2(svr) != null) {
            LiveSvr.getLiveManager2(svr).adjustAudioMixingVolume(volume, playbackVolume);
        }
    }
}
