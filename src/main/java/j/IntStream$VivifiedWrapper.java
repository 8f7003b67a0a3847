/*
 * Presents a java.util.stream.IntStream through the j$ IntStream interface. Each method forwards
 * to the wrapped stream in field a. Operations that yield another int stream pass the result back
 * through convert, so callers stay on the j$ side across a whole pipeline. Instances come only
 * from convert, which also unwraps an IntStream$Wrapper instead of stacking a second layer.
 */
package j$.util.stream;

import j$.util.OptionalDouble;
import j$.util.OptionalInt;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.IntFunction;
import j$.util.function.Supplier;

import java.util.Iterator;

public final class IntStream$VivifiedWrapper implements IntStream {
    /**
     * The platform stream that every call is forwarded to; it is set once in the constructor and
     * never replaced.
     */
    final java.util.stream.IntStream a;

    private IntStream$VivifiedWrapper(java.util.stream.IntStream intStream) {
        this.a = intStream;
    }

    public static IntStream convert(java.util.stream.IntStream intStream) {
        // Null in gives null out, so a missing stream is never wrapped.
        if (intStream == null) {
            return null;
        }
        // An IntStream$Wrapper already holds a j$ IntStream in its a field, so that object is
        // returned directly and calls are not routed through two adapters.
        return intStream instanceof IntStream$Wrapper ? ((IntStream$Wrapper) intStream).a : new IntStream$VivifiedWrapper(intStream);
    }

    @Override
    public void close() {
        // Closing the wrapped stream runs the handlers registered on it, including any added
        // through onClose here.
        this.a.close();
    }

    @Override
    public final Object C(Supplier supplier, j$.util.function.B0 accumulator, BiConsumer combiner) {
        // Maps to the three-argument collect; all three function arguments are adapted before they
        // are passed on.
        return this.a.collect(j$.util.function.I0.a(supplier), j$.util.function.A0.a(accumulator), j$.util.function.a_2.a(combiner));
    }

    @Override
    public Iterator iterator() {
        return this.a.iterator();
    }

    @Override
    public i_2 onClose(Runnable runnable) {
        return g_2.y(this.a.onClose(runnable));
    }

    /**
     * There are two parallel variants and two sequential variants because the interfaces declare
     * them with different return types. The _2 forms return i_2 through g_2.y, and the plain forms
     * go through convert.
     */
    @Override
    public i_2 parallel_2() {
        return g_2.y(this.a.parallel());
    }

    @Override
    public boolean isParallel() {
        return this.a.isParallel();
    }

    @Override
    public i_2 sequential_2() {
        return g_2.y(this.a.sequential());
    }

    @Override
    public Spliterator spliterator() {
        return j$.util.J.f(this.a.spliterator());
    }

    @Override
    public final Stream S(IntFunction mapper) {
        // mapToObj leaves the int world, so the result is returned as a j$ Stream instead of
        // through convert.
        return R2.y(this.a.mapToObj(j$.util.function.L.a(mapper)));
    }

    @Override
    public final IntStream V(IntFunction mapper) {
        // The platform flatMap result is wrapped again through convert, like every int-to-int step
        // here.
        return convert(this.a.flatMap(j$.util.function.L.a(mapper)));
    }

    @Override
    public final void Z(j$.util.function.K action) {
        this.a.forEach(j$.util.function.J.a(action));
    }

    @Override
    public final G a0(j$.util.function.S mapper) {
        return E.y(this.a.mapToDouble(j$.util.function.Q.a(mapper)));
    }

    @Override
    public final IntStream d0(j$.util.function.O predicate) {
        // filter is intermediate and lazy; nothing runs until a terminal call such as count or
        // toArray.
        return convert(this.a.filter(j$.util.function.N.a(predicate)));
    }

    @Override
    public final long count() {
        // count, sum and toArray hand back the platform results unchanged because they are
        // primitives or an int array.
        return this.a.count();
    }

    @Override
    public final OptionalInt findFirst() {
        return j$.util.h_2.c(this.a.findFirst());
    }

    @Override
    public final int[] toArray() {
        return this.a.toArray();
    }

    @Override
    public final j$.util.C spliterator_2() {
        return j$.util.A.f(this.a.spliterator());
    }

    @Override
    public final Stream boxed() {
        return R2.y(this.a.boxed());
    }

    @Override
    public final boolean E(j$.util.function.O predicate) {
        return this.a.anyMatch(j$.util.function.N.a(predicate));
    }

    @Override
    public final j$.util.q_2 iterator_2() {
        return j$.util.o_2.a(this.a.iterator());
    }

    @Override
    public final IntStream skip(long n) {
        return convert(this.a.skip(n));
    }

    @Override
    public final j$.util.f_2 summaryStatistics() {
        // The call runs the terminal operation, so the stream is consumed before the Error is
        // thrown; this method never returns normally.
        this.a.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.IntSummaryStatistics");
    }

    @Override
    public final IntStream limit(long maxSize) {
        return convert(this.a.limit(maxSize));
    }

    @Override
    public final int sum() {
        return this.a.sum();
    }

    @Override
    public final IntStream f0(j$.util.function.K action) {
        return convert(this.a.peek(j$.util.function.J.a(action)));
    }

    @Override
    public final boolean u(j$.util.function.O predicate) {
        return this.a.noneMatch(j$.util.function.N.a(predicate));
    }

    @Override
    public final OptionalInt min() {
        return j$.util.h_2.c(this.a.min());
    }

    @Override
    public final OptionalInt findAny() {
        return j$.util.h_2.c(this.a.findAny());
    }

    @Override
    public final int r(int identity, j$.util.function.G op) {
        // With an identity, an empty stream returns the identity itself; e.g. identity 0 with
        // addition over 1, 2, 3 gives 6.
        return this.a.reduce(identity, j$.util.function.F.a(op));
    }

    @Override
    public final n0_2 d(j$.util.function.V mapper) {
        return l0_2.y(this.a.mapToLong(j$.util.function.U.a(mapper)));
    }

    @Override
    public final OptionalDouble average() {
        return j$.util.h_2.b(this.a.average());
    }

    @Override
    public final IntStream distinct() {
        return convert(this.a.distinct());
    }

    @Override
    public final boolean s(j$.util.function.O predicate) {
        return this.a.allMatch(j$.util.function.N.a(predicate));
    }

    @Override
    public final OptionalInt max() {
        return j$.util.h_2.c(this.a.max());
    }

    @Override
    public final IntStream k(j$.util.function.Y mapper) {
        return convert(this.a.map(j$.util.function.X.a(mapper)));
    }

    @Override
    public final void R(j$.util.function.K action) {
        // Unlike Z, which uses forEach, this keeps encounter order even on a parallel stream.
        this.a.forEachOrdered(j$.util.function.J.a(action));
    }

    @Override
    public final IntStream sorted() {
        return convert(this.a.sorted());
    }

    @Override
    public final i_2 unordered() {
        return g_2.y(this.a.unordered());
    }

    @Override
    public final G asDoubleStream() {
        return E.y(this.a.asDoubleStream());
    }

    @Override
    public final OptionalInt e0(j$.util.function.G op) {
        // Without an identity, reduction over an empty stream yields no value.
        return j$.util.h_2.c(this.a.reduce(j$.util.function.F.a(op)));
    }

    @Override
    public final IntStream sequential() {
        return convert(this.a.sequential());
    }

    @Override
    public final n0_2 asLongStream() {
        return l0_2.y(this.a.asLongStream());
    }

    @Override
    public final IntStream parallel() {
        // Like the other intermediate steps, the result is wrapped anew rather than returning this
        // instance.
        return convert(this.a.parallel());
    }
}
