/*
 * A Runnable that passes one int to a live manager setting chosen by opCode: 0 sets the audio
 * profile, 1 stops accompaniment, 2 sets recording volume, 3 sets sound type, 4 sets playback
 * volume and 5 sets record mode. Codes 0 to 5 are skipped when no manager exists. Any other code
 * hands the value to the service's own ensureCurrentLiveManager with no such check.
 */
package com.qualara.lib.liveimpl;

public final class LiveSvrIntCommand implements Runnable {
    public final LiveSvr svr;

    /**
     * Its meaning depends on opCode: a profile, volume, type or mode value that is passed through
     * unchanged.
     */
    public final int intValue;
    public final int opCode;

    public LiveSvrIntCommand(LiveSvr liveSvr, int value, int code) {
        this.opCode = code;
        this.svr = liveSvr;
        this.intValue = value;
    }

    // Applies an int-valued audio setting to the live manager, chosen by opCode
    @Override
    public final void run() {
        int code = this.opCode;
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // Codes below 0 or above 5 also reach here; the value goes to the
                                // service itself rather than to its manager.
                                this.svr.ensureCurrentLiveManager(this.intValue);
                                return;
                            }
                            if (LiveSvr.getLiveManager2(this.svr) != null) {
                                LiveSvr.getLiveManager2(this.svr).setSvrRecordMode(this.intValue);
                            }
                        } else if (LiveSvr.getLiveManager2(this.svr) != null) {
                            LiveSvr.getLiveManager2(this.svr).adjustPlaybackSignalVolume(this.intValue);
                        }
                    } else if (LiveSvr.getLiveManager2(this.svr) != null) {
                        LiveSvr.getLiveManager2(this.svr).setSoundType(this.intValue);
                    }
                } else if (LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).adjustRecordingSignalVolume(this.intValue);
                }
            } else if (LiveSvr.getLiveManager2(this.svr) != null) {
                LiveSvr.getLiveManager2(this.svr).stopAccompany(this.intValue);
            }
        } else if (LiveSvr.getLiveManager2(this.svr) != null) {
            LiveSvr.getLiveManager2(this.svr).changeAudioProfile(this.intValue);
        }
    }
}
