/*
 * Abstract base that holds an array of shared-flow slots plus two int fields, head and size.
 */
package util.flow.internal;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class SlotBuffer {
    public int head;
    public int size;
    public AbstractSharedFlowSlot[] slots;
}
