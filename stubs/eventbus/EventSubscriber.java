// Stand-in for Firebase components' EventHandler (renamed eventbus.EventSubscriber; the hub names it app.task3.EventHandler, which is another class): handles one published event.
package eventbus;

public interface EventSubscriber {
    void handle(BusEvent event);
}
