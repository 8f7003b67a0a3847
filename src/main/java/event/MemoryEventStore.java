package event;

/**
 * A room state event posted on the app bus, told apart by its code (27: the voice room's
 * connection changed, 26: accompaniment started).
 */
public final class MemoryEventStore {
    public final int code;

    public MemoryEventStore(int code) {
        this.code = code;
    }
}
