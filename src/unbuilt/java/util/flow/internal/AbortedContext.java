package util.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Every context member forwards to delegate unchanged, so this behaves exactly like it; cause is
 * only stored and never read by these methods.
 */
public final class AbortedContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;
    
    public AbortedContext(Throwable th, CoroutineContext coroutineContext) {
        this.delegate = coroutineContext;
        this.cause = th;
    }
    
    @Override
    public final CoroutineContext.Element h(kotlin.coroutines.f key) {
        return this.delegate.h(key);
    }
    
    @Override
    public final Object m(Object initial, Function2 function2) {
        return this.delegate.m(initial, function2);
    }
    
    @Override
    public final CoroutineContext j(kotlin.coroutines.f key) {
        return this.delegate.j(key);
    }
    
    @Override
    public final CoroutineContext i(CoroutineContext coroutineContext) {
        return this.delegate.i(coroutineContext);
    }
}
