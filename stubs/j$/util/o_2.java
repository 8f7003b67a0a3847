// Stand-in for the Java 8+ API desugar runtime's PrimitiveIterator.OfInt wrapper (obfuscated o_2.a: a platform one as its own).
package j$.util;

public final class o_2 implements q_2 {
    final java.util.PrimitiveIterator.OfInt a;

    private o_2(java.util.PrimitiveIterator.OfInt iterator) {
        this.a = iterator;
    }

    public static q_2 a(java.util.PrimitiveIterator.OfInt iterator) {
        return iterator == null ? null : new o_2(iterator);
    }

    @Override
    public boolean hasNext() {
        return a.hasNext();
    }

    @Override
    public int nextInt() {
        return a.nextInt();
    }

    @Override
    public Integer next() {
        return a.next();
    }
}
