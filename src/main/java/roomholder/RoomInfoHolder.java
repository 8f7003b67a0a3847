package roomholder;

import app.room.RoomInfo;
import app.rtc.ResultCallback;

/**
 * The current room info and the callback that is told about it.
 */
public final class RoomInfoHolder {
    public static final RoomInfoHolder INSTANCE = new RoomInfoHolder();

    public RoomInfo roomInfo;
    public ResultCallback callback;
}
