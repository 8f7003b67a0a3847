// Stand-in for a renamed library function interface (events.EventAction): maps a value.
package events;

public interface EventAction {
    Object apply(Object value);
}
