// Stand-in for the Java 8+ API desugar runtime's long-array Spliterator (obfuscated X).
package j$.util;

/** The elements origin..fence-1 of the array, in order. */
public final class X implements F {
    private final long[] array;
    private int index;
    private final int fence;
    private final int characteristics;

    public X(long[] array, int origin, int fence, int additionalCharacteristics) {
        this.array = array;
        this.index = origin;
        this.fence = fence;
        this.characteristics = additionalCharacteristics | 64 | 16384;
    }

    @Override
    public boolean tryAdvance(java.util.function.LongConsumer action) {
        action.getClass();
        if (index >= 0 && index < fence) {
            action.accept(array[index++]);
            return true;
        }
        return false;
    }

    @Override
    public long estimateSize() {
        return fence - index;
    }

    @Override
    public int characteristics() {
        return characteristics;
    }
}
