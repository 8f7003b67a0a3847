// Stand-in for the Java 8+ API desugar runtime's Spliterator.OfInt wrapper (obfuscated A.f: a platform Spliterator.OfInt as its own).
package j$.util;

public final class A implements C {
    final java.util.Spliterator.OfInt a;

    private A(java.util.Spliterator.OfInt spliterator) {
        this.a = spliterator;
    }

    public static C f(java.util.Spliterator.OfInt spliterator) {
        return spliterator == null ? null : new A(spliterator);
    }

    @Override
    public boolean tryAdvance(java.util.function.IntConsumer action) {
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
