// Stand-in for the Java 8+ API desugar runtime's empty Spliterator (obfuscated U).
package j$.util;

public final class U implements Spliterator {
    @Override
    public boolean tryAdvance(java.util.function.Consumer action) {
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
