// Stand-in for Sentry's io.sentry.IScope (obfuscated name t0_2): the current scope's tags, user id and breadcrumbs, kept in memory.
package io.sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class t0_2 {
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final List<e_2> breadcrumbs = new ArrayList<>();
    private String userId;

    /** setTag. */
    public synchronized void e(String key, String value) {
        tags.put(key, value);
    }

    /** setUser, by id (null clears it). */
    public synchronized void setUserId(String id) {
        this.userId = id;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }

    synchronized void addBreadcrumb(e_2 breadcrumb, int max) {
        breadcrumbs.add(breadcrumb);
        while (breadcrumbs.size() > max) {
            breadcrumbs.remove(0);
        }
    }

    public synchronized List<e_2> getBreadcrumbs() {
        return new ArrayList<>(breadcrumbs);
    }

    /** The scope's transaction, session, propagation context, replay id and screen. */
    public volatile Object transaction;
    public volatile Session session;
    public volatile Object propagationContext;
    public volatile Object replayId;
    public volatile String screen;

    /** setPropagationContext. */
    public void L(Object context) {
        this.propagationContext = context;
    }

    /** setReplayId. */
    public void m(Object id) {
        this.replayId = id;
    }

    /** The current screen. */
    public String u() {
        return screen;
    }

    /** A session: a is when it started. */
    public static final class Session {
        public java.util.Date a;

        public Session(java.util.Date started) {
            this.a = started;
        }
    }
}
