/*
 * Flow that can be fused with a context, an int capacity and an overflow policy to give a new
 * Flow.
 */
package util.flow.internal;

import kotlin.coroutines.CoroutineContext;

public interface ChannelFlowProducer extends kotlinx.coroutines.flow.Flow {
    public kotlinx.coroutines.flow.Flow fuse(CoroutineContext coroutineContext, int i, kotlinx.coroutines.channels.BufferOverflow bufferOverflow);
}
