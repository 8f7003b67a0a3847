/*
 * A Runnable carrying one volume change; run picks its target by mode alone, with mode 0 going to
 * the TMGManager's GME context and any other mode going to the LiveSvr's manager.
 */
package app.syroza;

import com.qualara.lib.liveimpl.LiveSvr;
import com.qualara.lib.tencent.engine.TMGManager;

/**
 * Mode 1 is posted by LiveSvr.adjustAudioMixingVolume: hands the two volumes to the current
 * manager. Mode 0 is TMGManager's: sets the GME accompaniment volume.
 */
public final class MixingVolumeTask implements Runnable {
    public final LiveSvr svr;
    public final int volume;
    public final int playbackVolume;
    public final int mode;
    public final TMGManager manager;

    public MixingVolumeTask(LiveSvr svr, int volume, int playbackVolume, int mode) {
        this.svr = svr;
        this.volume = volume;
        this.playbackVolume = playbackVolume;
        this.mode = mode;
        // Each constructor leaves the other owner null; run does not check which owner is set.
        this.manager = null;
    }

    /**
     * type is kept in playbackVolume, which the mode 0 path of run never reads.
     */
    public MixingVolumeTask(TMGManager manager, int type, int volume, int mode) {
        this.svr = null;
        this.manager = manager;
        this.volume = volume;
        this.playbackVolume = type;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // The context is fetched once for the check and again for the call; when it is null
            // the volume change is dropped.
            if (TMGManager.getContext(manager) != null) {
                TMGManager.getContext(manager).GetAudioEffectCtrl().SetAccompanyVolume(volume);
            }
            return;
        }
        // Reached for any mode other than 0; a null manager drops the change.
        if (LiveSvr.getLiveManager2(svr) != null) {
            LiveSvr.getLiveManager2(svr).adjustAudioMixingVolume(volume, playbackVolume);
        }
    }
}
