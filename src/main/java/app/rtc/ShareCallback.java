package app.rtc;

/**
 * Receiver of a room-share result.
 */
public interface ShareCallback {
}
