package util.flow.internal;

import kotlin.coroutines.CoroutineContext;

/**
 * Reports its own context while resumption goes straight to delegate.
 */
public final class CallerFrameContinuation implements mw.d_2, ow.d_2 {
    public final mw.d_2 delegate;
    public final CoroutineContext context;
    
    public CallerFrameContinuation(CoroutineContext coroutineContext, mw.d_2 continuation) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }
    
    /**
     * Exposes delegate as caller frame only when it implements ow.d_2, otherwise null.
     */
    @Override
    public final ow.d_2 getCallerFrame() {
        mw.d_2 continuation = this.delegate;
        if (continuation instanceof ow.d_2) {
            return (ow.d_2) continuation;
        }
        return null;
    }
    
    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
    
    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
