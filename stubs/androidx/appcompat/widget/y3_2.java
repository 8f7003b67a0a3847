// Stand-in for classes shrunk into androidx.appcompat.widget.y3_2: Crashlytics' UserMetadata (a its store, c the session id, g the marked user id) and a dependency-injection factory holder (the seven providers a..g a component is built from).
package androidx.appcompat.widget;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class y3_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public y3_2(Object store, String sessionId) {
        this.a = store;
        this.b = null;
        this.c = sessionId;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = new AtomicMarkableReference<String>(null, false);
    }

    public y3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }
}
