package callbacks;

/**
 * Posted when a cross-room share starts or stops.
 */
public final class RoomShareChangedEvent {
}
