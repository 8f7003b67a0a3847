// Stand-in for the Kotlin runtime's ContinuationImpl under its obfuscated name (app.continuation.BaseContinuation): a suspend function's state machine frame.
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(BaseContinuation completion) {
        super(completion);
    }
}
