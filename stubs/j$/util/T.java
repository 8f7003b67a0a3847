// Stand-in for the Java 8+ API desugar runtime's empty Spliterator.OfLong (obfuscated T).
package j$.util;

public final class T implements F {
    @Override
    public boolean tryAdvance(java.util.function.LongConsumer action) {
        action.getClass();
        return false;
    }

    @Override
    public long estimateSize() {
        return 0;
    }

    @Override
    public int characteristics() {
        return 16448;
    }
}
