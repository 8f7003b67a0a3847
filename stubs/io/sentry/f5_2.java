// Stand-in for Sentry's io.sentry.SentryOptions (obfuscated name f5_2): the logger, cache folder, session-replay options, scope observers and JSON serializer it holds.
package io.sentry;

import java.io.Reader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f5_2 {
    private ILogger logger;
    private String cacheDirPath;
    private final SessionReplay sessionReplay = new SessionReplay();
    public final List<Object> scopeObservers = new CopyOnWriteArrayList<>();
    private final Serializer serializer = new Serializer();

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    public void setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }

    public SessionReplay getSessionReplay() {
        return sessionReplay;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    /** The persisting scope observer among the scope observers, or null. */
    public io.sentry.cache.f findPersistingScopeObserver() {
        for (Object observer : scopeObservers) {
            if (observer instanceof io.sentry.cache.f) {
                return (io.sentry.cache.f) observer;
            }
        }
        return null;
    }

    /** SentryReplayOptions: l = debug logging of the recorder. */
    public static final class SessionReplay {
        public boolean l;
    }

    /** JsonSerializer: d reads a value of a type from JSON text (Gson). */
    public static final class Serializer {
        public <T> T d(Reader reader, Class<T> type) {
            return new com.google.gson.Gson().fromJson(reader, type);
        }
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }
}
