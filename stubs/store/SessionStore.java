// Stand-in for Firebase sessions' SessionDatastore (renamed store.SessionStore): the current session id.
package store;

public class SessionStore {
    public volatile String currentSessionId;
}
