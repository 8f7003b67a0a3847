// Stand-in for Glide's ByteBufferUtil temp-buffer holder (renamed buffers.SharedRefs): a shared reference slot.
package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedRefs {
    public static final AtomicReference reference = new AtomicReference();
}
