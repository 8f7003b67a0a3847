// Stand-in for Firebase components' EventHandler (renamed app.task3.EventHandler): handles one published event.
package app.task3;

import eventbus.BusEvent;

public interface EventHandler {
    void handle(BusEvent event);
}
