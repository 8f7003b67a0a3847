/*
 * A Runnable that applies a per-user audio action chosen by mode. Mode 0 sets noise reduction, 1
 * mutes or unmutes that user's remote stream, 2 mutes or unmutes a room-share user, and any other
 * value adds the user to or removes them from the audio blacklist through TMGManager. The flag
 * supplies the on/off value in every branch. Each branch does nothing when its manager or audio
 * control is null.
 */
package com.qualara.lib.liveimpl;

import com.qualara.lib.tencent.engine.TMGManager;

import app.rtc.LiveManager;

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
                    // The blacklist calls take the user id as a decimal String, so 42 becomes
                    // "42"; a true flag adds the user and false removes them.
                    if (TMGManager.getAudioCtrl((TMGManager) this.target) != null) {
                        if (this.flag) {
                            TMGManager.getAudioCtrl((TMGManager) this.target).AddAudioBlackList(String.valueOf(this.userId));
                        } else {
                            TMGManager.getAudioCtrl((TMGManager) this.target).RemoveAudioBlackList(String.valueOf(this.userId));
                        }
                    }
                } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
                    LiveSvr.getLiveManager2((LiveSvr) this.target).muteRoomShareUser(this.userId, this.flag);
                }
            } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
                LiveSvr.getLiveManager2((LiveSvr) this.target).muteRemoteAudioStream(this.userId, this.flag);
            }
        } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
            // The argument order here is flag first and then user id, the reverse of the two mute
            // calls.
            LiveSvr.getLiveManager2((LiveSvr) this.target).enableNoiseReduce(this.flag, this.userId);
        }
    }
}
