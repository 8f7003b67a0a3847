package util.flow.internal;

import kotlin.coroutines.CoroutineContext;

/**
 * Shared singleton with the empty context; resumeWith drops every result, failures included.
 */
public final class NoopContinuation implements mw.d_2 {
    public static final NoopContinuation INSTANCE = new NoopContinuation();
    public static final kotlin.coroutines.g_2 EmptyContext = kotlin.coroutines.g_2.a;
    
    @Override
    public final CoroutineContext getContext() {
        return EmptyContext;
    }
    
    @Override
    public final void resumeWith(Object obj) {
    }
}
