/*
 * Shared continuation singleton with an empty context whose resumeWith ignores every result or
 * exception, for places that require a continuation but discard its outcome.
 */
package util.flow.internal;

import kotlin.coroutines.CoroutineContext;

public final class NoopContinuation implements kotlin.coroutines.Continuation {
    public static final NoopContinuation INSTANCE = new NoopContinuation();
    public static final kotlin.coroutines.EmptyCoroutineContext EmptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    
    @Override
    public final CoroutineContext getContext() {
        return EmptyContext;
    }
    
    @Override
    public final void resumeWith(Object obj) {
    }
}
