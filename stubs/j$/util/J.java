// Stand-in for the Java 8+ API desugar runtime's Spliterator wrapper (obfuscated J.f: a platform Spliterator as its own).
package j$.util;

public final class J implements Spliterator {
    final java.util.Spliterator a;

    private J(java.util.Spliterator spliterator) {
        this.a = spliterator;
    }

    public static Spliterator f(java.util.Spliterator spliterator) {
        return spliterator == null ? null : new J(spliterator);
    }

    @Override
    public boolean tryAdvance(java.util.function.Consumer action) {
        return a.tryAdvance(action);
    }

    @Override
    public long estimateSize() {
        return a.estimateSize();
    }

    @Override
    public int characteristics() {
        return a.characteristics();
    }
}
