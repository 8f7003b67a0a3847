package util.flow.internal;

import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowProducer extends jx.e_2 {
    /**
     * fuse returns a jx.e_2 for the given context, int and bufferOverflow.
     */
    public jx.e_2 fuse(CoroutineContext coroutineContext, int i, ix.a_2 bufferOverflow);
}
