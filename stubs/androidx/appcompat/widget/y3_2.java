// Stand-in for Crashlytics' UserMetadata (renamed into androidx.appcompat.widget.y3_2): a its store, c the session id, g the marked user id.
package androidx.appcompat.widget;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class y3_2 {
    public final Object a;
    public final Object c;
    public final Object g = new AtomicMarkableReference<String>(null, false);

    public y3_2(Object store, String sessionId) {
        this.a = store;
        this.c = sessionId;
    }
}
