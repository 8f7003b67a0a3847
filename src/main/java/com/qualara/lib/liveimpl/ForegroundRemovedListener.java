/*
 * Handles a clean callback by building a message with the reason, the in-room flag and the current
 * live manager, passing it to L.info, and then possibly tearing down the voice channel.
 */
package com.qualara.lib.liveimpl;

import app.lifecycle3.TaskCleaner;
import com.dalvenix.core.log.L;

public final class ForegroundRemovedListener implements TaskCleaner {
    public final LiveSvr svr;

    @Override
    public final void clean(String reason) {
        StringBuilder s = text.Formatter.concat("前台服务移除，清理语音RTC-reason=", reason, ", isEnterRoom=");
        s.append(this.svr.isEnterRoom);
        s.append(", mLiveManager=");
        s.append(LiveSvr.getLiveManager2(this.svr));
        L.info("LiveSvr", s.toString());
        // The channel is left only when the service is marked as in a room and a live manager
        // exists; if either is missing, nothing further happens.
        if (this.svr.isEnterRoom && LiveSvr.getLiveManager2(this.svr) != null) {
            this.svr.leaveChannel(true);
        }
    }

    public ForegroundRemovedListener(LiveSvr liveSvr) {
        this.svr = liveSvr;
    }
}
