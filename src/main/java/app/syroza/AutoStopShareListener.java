/*
 * ShareCallback that RoomOpTask passes to stopRoomShare when leaving a room; it only logs the
 * auto-stop code under the owning manager's tag.
 */
package app.syroza;

import app.rtc.ShareCallback;
import com.dalvenix.core.log.L;

public final class AutoStopShareListener implements ShareCallback {
    public final RoomOpTask task;

    public AutoStopShareListener(RoomOpTask task) {
        this.task = task;
    }

    public final void onAutoStopRoomShare(int code) {
        L.info(task.manager.getTag(), "autoStopRoomShare code=%s", code);
    }
}
