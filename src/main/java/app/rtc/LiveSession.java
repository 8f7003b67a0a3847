package app.rtc;

/**
 * The current live-room session of a LiveRoomManager.
 */
public interface LiveSession {
}
