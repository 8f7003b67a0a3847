// Stand-in for Crashlytics' SerializeableKeysMap (renamed into io.sentry.a4_2): a internal flag, b the marked keys, c the pending write, d the user metadata.
package io.sentry;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class a4_2 {
    public final Object a;
    public final Object b = new AtomicMarkableReference<>(new ml.e_2(), false);
    public final Object c = new AtomicReference<Object>(null);
    public final Object d;

    public a4_2(Object userMetadata, boolean isInternal) {
        this.d = userMetadata;
        this.a = isInternal;
    }
}
