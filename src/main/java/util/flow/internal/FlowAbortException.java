/*
 * Cancellation signal that records which collector aborted the flow; the collector field is
 * transient, so serialization skips it.
 */
package util.flow.internal;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object collector;
    
    public FlowAbortException(kotlinx.coroutines.flow.FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }
    
    @Override
    public final Throwable fillInStackTrace() {
        // Skipping real stack capture makes each throw cheap, and the trace stays empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
