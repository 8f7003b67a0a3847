package j;

/**
 * Whether the app is in an RTC room, and which backend holds it. Leaving tells the listener set
 * last, so a new session can make the old one leave its channel first.
 */
public class RoomStateGuard {
    public interface OnLeaveListener {
        void onLeave(Object event);
    }

    private static boolean inRoom;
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
}
