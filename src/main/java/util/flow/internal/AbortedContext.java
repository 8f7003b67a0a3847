/*
 * CoroutineContext wrapper that carries a Throwable alongside another context. Lookup, fold, key
 * removal and plus all go unchanged to the wrapped context, so the cause can be read only through
 * the cause field.
 */
package util.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class AbortedContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;
    
    public AbortedContext(Throwable th, CoroutineContext coroutineContext) {
        this.delegate = coroutineContext;
        this.cause = th;
    }
    
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }
    
    @Override
    public final Object fold(Object initial, Function2 function2) {
        return this.delegate.fold(initial, function2);
    }
    
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }
    
    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result is the delegate's own sum, so the combined context is no longer an
        // AbortedContext and drops cause.
        return this.delegate.plus(coroutineContext);
    }
}
