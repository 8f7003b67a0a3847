package util.flow.internal;

import jx.c0_2;

/**
 * Bare state holder; subclasses decide how head and size index slots.
 */
public abstract class SlotBuffer {
    public int head;
    public int size;
    public c0_2[] slots;
}
