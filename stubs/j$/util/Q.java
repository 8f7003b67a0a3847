// Stand-in for the Java 8+ API desugar runtime's empty Spliterator.OfDouble (obfuscated Q).
package j$.util;

public final class Q implements z_2 {
    @Override
    public boolean tryAdvance(java.util.function.DoubleConsumer action) {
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
