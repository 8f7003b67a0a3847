// Stand-in for Firebase components' Event (renamed eventbus.BusEvent): a type and a payload.
package eventbus;

public class BusEvent {
    public final Class<?> type;
    public final Object payload;

    public BusEvent(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
