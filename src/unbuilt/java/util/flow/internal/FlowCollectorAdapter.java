package util.flow.internal;

import ix.q_2;
import ix.s_2;

import kotlin.Unit;

public final class FlowCollectorAdapter implements jx.f {
    public final s_2 upstream;
    
    public FlowCollectorAdapter(q_2 flow) {
        this.upstream = flow;
    }
    
    /**
     * Passes suspension straight through; any other result from e is replaced by Unit.
     */
    @Override
    public final Object emit(Object local, mw.d_2 c) {
        s_2 flow = this.upstream;
        Object result = flow.e(local, c);
        if (result == nw.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
