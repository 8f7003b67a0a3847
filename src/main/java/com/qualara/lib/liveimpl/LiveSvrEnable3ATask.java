/*
 * Passes the three auto flags for exposure, focus and white balance, in that order, to
 * enable3AParams on the service's live manager when run; with no manager the task does nothing.
 */
package com.qualara.lib.liveimpl;

public final class LiveSvrEnable3ATask implements Runnable {
    public final LiveSvr svr;

    public final boolean autoExposure;
    public final boolean autoFocus;
    public final boolean autoWhiteBalance;

    public LiveSvrEnable3ATask(LiveSvr liveSvr, boolean autoExposure, boolean autoFocus, boolean autoWhiteBalance) {
        this.svr = liveSvr;
        this.autoExposure = autoExposure;
        this.autoFocus = autoFocus;
        this.autoWhiteBalance = autoWhiteBalance;
    }

    @Override
    public final void run() {
        if (LiveSvr.getLiveManager2(this.svr) != null) {
            LiveSvr.getLiveManager2(this.svr).enable3AParams(this.autoExposure, this.autoFocus, this.autoWhiteBalance);
        }
    }
}
