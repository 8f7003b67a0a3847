// Stand-in for the Java 8+ API desugar runtime's BaseStream (obfuscated i_2).
package j$.util.stream;

import j$.util.Spliterator;

import java.util.Iterator;

public interface i_2 extends AutoCloseable {
    Iterator iterator();

    Spliterator spliterator();

    boolean isParallel();

    i_2 sequential_2();

    i_2 parallel_2();

    i_2 unordered();

    i_2 onClose(Runnable closeHandler);

    @Override
    void close();
}
