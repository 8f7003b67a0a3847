// Stand-in for the AppMonitor SDK's event types (renamed event.EventType): id, open switch, sampling (of 10000) and upload interval.
package event;

public enum EventType {
    ALARM(65501),
    COUNTER(65502),
    OFFLINE_COUNTER(65133),
    STAT(65503);

    public final int eventId;
    public boolean open = true;
    public int sampling = 10000;
    public int statisticsInterval = 300;

    EventType(int eventId) {
        this.eventId = eventId;
    }

    public static EventType fromValue(int value) {
        for (EventType t : values()) if (t.eventId == value) return t;
        return null;
    }
}
