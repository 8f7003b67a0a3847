// Stand-in for Firebase sessions' SessionsRepository (renamed store.SessionRepository): the clock, the background dispatcher, the time source, the store and the settings provider it works with.
package store;

public final class SessionRepository {
    public final Object clock;
    public final Object dispatcher;
    public final TimeSource timeSource;
    public final SessionStore store;
    public final Object settingsProvider;

    public SessionRepository(Object clock, Object dispatcher, TimeSource timeSource, SessionStore store, Object settingsProvider) {
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.timeSource = timeSource;
        this.store = store;
        this.settingsProvider = settingsProvider;
    }

    public String currentSessionId() {
        return store.currentSessionId;
    }
}
