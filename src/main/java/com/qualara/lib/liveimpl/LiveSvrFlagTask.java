/*
 * A Runnable that applies one boolean setting to the service's live manager, picked by mode. Modes
 * 1 to 7 disable the mic, toggle echo removal, mic enforce, speakerphone, in-ear monitoring, local
 * mute and mute of all remote streams; any other non-zero mode switches role. Mode 0 leaves the
 * channel and releases the live session instead. Each call is skipped when no live manager exists.
 */
package com.qualara.lib.liveimpl;

public final class LiveSvrFlagTask implements Runnable {
    public final int mode;
    public final LiveSvr svr;
    public final boolean flag;

    public LiveSvrFlagTask(LiveSvr liveSvr, boolean flag, int mode) {
        this.mode = mode;
        this.svr = liveSvr;
        this.flag = flag;
    }

    @Override
    public final void run() {
        LiveSvr liveSvr;

        // Mode 0 skips the switch and falls through to the leave path below.
        if (this.mode != 0) {
            switch (mode) {
                case 1:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).disableMic(flag);
                    }
                    return;
                case 2:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).enableEchoRemove(flag);
                    }
                    return;
                case 3:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).enableMicEnforce(flag);
                    }
                    return;
                case 4:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).setEnableSpeakerphone(flag);
                    }
                    return;
                case 5:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).enableInEarMonitoring(flag);
                    }
                    return;
                case 6:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).muteLocalAudioStream(flag);
                    }
                    return;
                case 7:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).muteAllRemoteAudioStreams(flag);
                    }
                    return;
                // Negative modes and modes above 7 also land here and call switchRole.
                default:
                    if (LiveSvr.getLiveManager2(svr) != null) {
                        LiveSvr.getLiveManager2(svr).switchRole(flag);
                        return;
                    }
                    return;
            }
        }

        liveSvr = this.svr;
        // The in-room flag is cleared before the manager check, so it ends up false even when
        // there is no manager to leave with.
        liveSvr.isEnterRoom = false;
        if (LiveSvr.getLiveManager2(this.svr) != null) {
            LiveSvr.getLiveManager2(this.svr).leaveChannel(this.flag);
            // The session is released only after leaving, and only inside the same manager check.
            LiveSvr.getLiveSession2(this.svr).release();
        }
    }
}
