package j;

/**
 * Whether the app is in an RTC room, and which backend holds it. Leaving tells the listener set
 * last, so a new session can make the old one leave its channel first.
 */
public class RoomStateGuard {
    public interface OnLeaveListener {
        void onLeave(Object event);
    }

    public static final RoomStateGuard d = new RoomStateGuard();

    private static boolean inRoom;
    private static long lockId;
    private static Object sdk;
    private static OnLeaveListener onLeaveListener;

    public static Boolean isInRoom() {
        return inRoom;
    }

    public static void setInRoom(boolean value, Object sdkType) {
        inRoom = value;
        sdk = sdkType;
    }

    public static void leave() {
        Object left = sdk;
        setInRoom(false, null);
        if (onLeaveListener != null) {
            onLeaveListener.onLeave(left);
        }
    }

    public static void setOnLeaveListener(OnLeaveListener listener) {
        onLeaveListener = listener;
    }

    /** Marks the room held by the given backend (sdkType), or left. */
    public void h(boolean value, Object sdkType) {
        setInRoom(value, sdkType);
    }

    public boolean b() {
        return inRoom;
    }

    /** A new session takes the lock; only its holder may operate. */
    public void g(long id) {
        lockId = id;
    }

    public boolean c(long id) {
        return lockId == id;
    }
}
