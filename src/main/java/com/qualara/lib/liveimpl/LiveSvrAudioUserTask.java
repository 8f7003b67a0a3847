package com.qualara.lib.liveimpl;

import app.rtc.LiveManager;

/**
 * mode picks both the action and the expected target type. Modes 0 to 2 cast target to LiveSvr,
 * and every other mode casts it to TMGManager, so a mismatched pair throws ClassCastException.
 */
public final class LiveSvrAudioUserTask implements Runnable {
    public final long userId;
    public final int mode;
    public final LiveManager target;
    public final boolean flag;

    public LiveSvrAudioUserTask(LiveManager liveManager, boolean flag, long userId, int mode) {
        this.mode = mode;
        this.target = liveManager;
        this.flag = flag;
        this.userId = userId;
    }

    public LiveSvrAudioUserTask(LiveSvr liveSvr, long userId, boolean flag, int mode) {
        this.mode = mode;
        this.target = liveSvr;
        this.userId = userId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode != 1) {
                if (currentMode != 2) {
                    // The audio blacklist of modes 3 and up is TMGManager's (Tencent GME), which
                    // is not in this build: such tasks do nothing here.
                    return;
                } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
                    LiveSvr.getLiveManager2((LiveSvr) this.target).muteRoomShareUser(this.userId, this.flag);
                }
            } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
                LiveSvr.getLiveManager2((LiveSvr) this.target).muteRemoteAudioStream(this.userId, this.flag);
            }
        } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
            LiveSvr.getLiveManager2((LiveSvr) this.target).enableNoiseReduce(this.flag, this.userId);
        }
    }
}
