package app.syroza;

/**
 * Whether the GME voice room is entered: set when a join starts, cleared on leave and on engine
 * teardown.
 */
public final class RoomLifecycle {
    public static volatile boolean inRoom;

    private RoomLifecycle() {
    }

    public static void onEnter() {
        inRoom = true;
    }

    public static void onExit() {
        inRoom = false;
    }
}
