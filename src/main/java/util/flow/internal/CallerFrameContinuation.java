/*
 * Continuation that resumes a wrapped continuation but reports a context supplied separately. It
 * takes part in coroutine stack-frame walking by offering the wrapped continuation as its caller
 * frame.
 */
package util.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class CallerFrameContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;
    
    public CallerFrameContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }
    
    /**
     * Exposes delegate as caller frame only when it implements CoroutineStackFrame, otherwise null.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }
    
    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
    
    @Override
    public final void resumeWith(Object obj) {
        // Values and exceptions reach the wrapped continuation untouched; getContext is the only
        // behaviour that differs from it.
        this.delegate.resumeWith(obj);
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        // Null means this frame adds no stack trace entry of its own.
        return null;
    }
}
