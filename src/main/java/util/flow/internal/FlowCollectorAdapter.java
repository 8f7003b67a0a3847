/*
 * FlowCollector that forwards each emitted value into a SendChannel, so a producer scope can stand
 * wherever a collector is expected.
 */
package util.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    public final SendChannel upstream;
    
    public FlowCollectorAdapter(ProducerScope flow) {
        this.upstream = flow;
    }
    
    /**
     * Passes suspension straight through; any other result from send is replaced by Unit.
     */
    @Override
    public final Object emit(Object local, Continuation c) {
        SendChannel flow = this.upstream;
        // send may suspend when the channel has no room; COROUTINE_SUSPENDED must then be returned
        // as is, so that the caller suspends too.
        Object result = flow.send(local, c);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
