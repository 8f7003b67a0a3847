package f0;

/**
 * A room manager handle; the RTC plugin only keeps a field of this type.
 */
public interface RoomManager {
}
