package app.room;

/**
 * A room result: whether the room is still active.
 */
public class RoomInfo {
    public boolean active;
}
