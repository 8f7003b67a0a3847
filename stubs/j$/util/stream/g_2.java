// Stand-in for the Java 8+ API desugar runtime's BaseStream wrapper (obfuscated g_2.y: a platform BaseStream as its own).
package j$.util.stream;

import j$.util.Spliterator;

import java.util.Iterator;

public final class g_2 implements i_2 {
    final java.util.stream.BaseStream a;

    private g_2(java.util.stream.BaseStream stream) {
        this.a = stream;
    }

    public static i_2 y(java.util.stream.BaseStream stream) {
        return stream == null ? null : new g_2(stream);
    }

    @Override
    public Iterator iterator() {
        return a.iterator();
    }

    @Override
    public Spliterator spliterator() {
        return j$.util.J.f(a.spliterator());
    }

    @Override
    public boolean isParallel() {
        return a.isParallel();
    }

    @Override
    public i_2 sequential_2() {
        return y(a.sequential());
    }

    @Override
    public i_2 parallel_2() {
        return y(a.parallel());
    }

    @Override
    public i_2 unordered() {
        return y(a.unordered());
    }

    @Override
    public i_2 onClose(Runnable closeHandler) {
        return y(a.onClose(closeHandler));
    }

    @Override
    public void close() {
        a.close();
    }
}
