/*
 * Keeps the locals of a suspended ReportCallback.report call between suspension points; when
 * resumed, it stores the incoming value and calls report again with itself.
 */
package app.coroutine;

import app.continuation.BaseContinuation;
import app.state.StateHandle;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends BaseContinuation {
    public Map map;
    public Iterator iterator;
    public ServiceHolder holder;
    public StateHandle stateHandle;
    public Map secondMap;
    public Object value;
    public Object result;

    /**
     * Resume position; invokeSuspend sets its sign bit, so 2 becomes 0x80000002.
     */
    public int label;
    public final ReportCallback callback;

    public SuspendContinuation(ReportCallback callback, BaseContinuation completion) {
        super(completion);
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object dataRef) {
        result = dataRef;
        // Mark the call as a resumption of the suspended function
        label |= Integer.MIN_VALUE;
        return callback.report(this);
    }
}
