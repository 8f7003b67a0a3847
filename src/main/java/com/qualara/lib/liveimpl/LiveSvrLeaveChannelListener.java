/*
 * A result callback that ignores the room info it receives and has the service leave its channel.
 */
package com.qualara.lib.liveimpl;

import app.room.RoomInfo;
import app.rtc.ResultCallback;

public final class LiveSvrLeaveChannelListener implements ResultCallback {
    public final LiveSvr svr;

    public LiveSvrLeaveChannelListener(LiveSvr liveSvr) {
        this.svr = liveSvr;
    }

    @Override
    public final void onRoomInfo(RoomInfo roomInfo) {
        this.svr.leaveChannel();
    }
}
