/*
 * Single-method callback that receives one RoomInfo item.
 */
package app.rtc;

import app.room.RoomInfo;

public interface ResultCallback {
    void onRoomInfo(RoomInfo item);
}
