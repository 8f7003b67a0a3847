package app.syroza;

/**
 * Receives the room-share start result code, which is -1 when the event carried none.
 */
public interface RoomShareListener {
    void onStartRoomShareResult(int result);
}
