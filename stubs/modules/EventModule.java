// Stand-in for a dependency-injection module (renamed modules.EventModule): holds the session event it provides.
package modules;

public class EventModule {
    public final Object sessionEvent;

    public EventModule(Object sessionEvent) {
        this.sessionEvent = sessionEvent;
    }
}
