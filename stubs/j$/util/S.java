// Stand-in for the Java 8+ API desugar runtime's empty Spliterator.OfInt (obfuscated S).
package j$.util;

public final class S implements C {
    @Override
    public boolean tryAdvance(java.util.function.IntConsumer action) {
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
