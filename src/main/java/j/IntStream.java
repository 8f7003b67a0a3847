/*
 * Declares the j$ int-stream operations, and IntStream$VivifiedWrapper implements them over a
 * platform java.util.stream.IntStream. Several operations carry short names; the wrapper's bodies
 * show what each one maps to.
 */
package j$.util.stream;

import j$.util.OptionalDouble;
import j$.util.OptionalInt;
import j$.util.function.BiConsumer;
import j$.util.function.IntFunction;
import j$.util.function.Supplier;

public interface IntStream extends i_2 {
    /**
     * In the wrapper, s is allMatch, E is anyMatch, u is noneMatch and d0 is filter.
     */
    boolean s(j$.util.function.O predicate);

    boolean E(j$.util.function.O predicate);

    G asDoubleStream();

    n0_2 asLongStream();

    OptionalDouble average();

    Stream boxed();

    /**
     * In the wrapper, C is the three-argument collect, r is reduce with identity, e0 is reduce
     * without one, and k is map.
     */
    Object C(Supplier supplier, j$.util.function.B0 accumulator, BiConsumer combiner);

    long count();

    IntStream distinct();

    Stream S(IntFunction mapper);

    OptionalInt findAny();

    OptionalInt findFirst();

    IntStream V(IntFunction mapper);

    /**
     * Z is forEach, R is forEachOrdered and f0 is peek.
     */
    void Z(j$.util.function.K action);

    void R(j$.util.function.K action);

    G a0(j$.util.function.S mapper);

    IntStream d0(j$.util.function.O predicate);

    n0_2 d(j$.util.function.V mapper);

    IntStream k(j$.util.function.Y mapper);

    IntStream limit(long maxSize);

    OptionalInt max();

    OptionalInt min();

    boolean u(j$.util.function.O predicate);

    IntStream parallel();

    j$.util.q_2 iterator_2();

    j$.util.C spliterator_2();

    IntStream f0(j$.util.function.K action);

    OptionalInt e0(j$.util.function.G op);

    int r(int identity, j$.util.function.G op);

    IntStream sequential();

    IntStream skip(long n);

    IntStream sorted();

    int sum();

    j$.util.f_2 summaryStatistics();

    int[] toArray();
}
