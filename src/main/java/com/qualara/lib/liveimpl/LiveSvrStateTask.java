/*
 * A Runnable that performs one no-argument state change on the service, picked by flag. Flag 0
 * calls deinitAllManagers and clears the in-room flag. Flags 1 to 6 enable or disable the mic,
 * resume or pause, and pause or resume accompaniment on the live manager. Any other value takes
 * the logout path.
 */
package com.qualara.lib.liveimpl;

import com.dalvenix.core.log.L;

public final class LiveSvrStateTask implements Runnable {
    public final LiveSvr svr;

    public final int flag;

    public LiveSvrStateTask(LiveSvr liveSvr, int flag) {
        this.flag = flag;
        this.svr = liveSvr;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                // Case 0 has no live manager check; deinitAllManagers runs first, and then
                // isEnterRoom is set to false in every case.
                LiveSvr.deinitAllManagers(this.svr);
                this.svr.isEnterRoom = false;
                return;
            case 1:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).enableMic();
                    return;
                }
                return;
            case 2:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).disableMic();
                    return;
                }
                return;
            case 3:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).resume();
                    return;
                }
                return;
            case 4:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).pause();
                    return;
                }
                return;
            case 5:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).pauseAccompany();
                    return;
                }
                return;
            case 6:
                if(LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).resumeAccompany();
                    return;
                }
                return;
            default:
                // The manager is put into the message before the null check, so a null manager
                // still shows up in the text.
                L.info("LiveSvr", "onLogout, mLiveManager: " + LiveSvr.getLiveManager2(this.svr));
                if (LiveSvr.getLiveManager2(this.svr) != null) {
                    LiveSvr.getLiveManager2(this.svr).leaveChannel();
                    // Leaving comes before deinit, and neither runs without a manager; unlike case
                    // 0, isEnterRoom is not changed here.
                    this.svr.deinit();
                    return;
                }
        }
    }
}
