/*
 * Builds spliterators over array ranges, collections and iterators, holds shared static instances,
 * and wraps spliterators as iterators. The array factories null-check the array with getClass and
 * validate the half-open range [origin, fence) through a. They then build the range spliterator
 * with the fixed characteristics value 1040.
 */
package j$.util;

import java.util.Objects;

public final class Spliterators {
    /**
     * Returned by b, c, d and e, so each of those gives the same object on every call.
     */
    private static final C b = new S();
    private static final z_2 d = new Q();
    private static final F c = new j$.util.T();
    private static final Spliterator a = new U();

    public static z_2 j(double[] dArr, int origin, int fence) {
        dArr.getClass();
        a(dArr.length, origin, fence);
        return new P(dArr, origin, fence, 1040);
    }

    public static C k(int[] iArr, int origin, int fence) {
        iArr.getClass();
        a(iArr.length, origin, fence);
        return new V(iArr, origin, fence, 1040);
    }

    public static F l(long[] jArr, int origin, int fence) {
        jArr.getClass();
        a(jArr.length, origin, fence);
        return new X(jArr, origin, fence, 1040);
    }

    public static Spliterator m(Object[] objArr, int origin, int fence) {
        objArr.getClass();
        a(objArr.length, origin, fence);
        return new O(objArr, origin, fence, 1040);
    }

    /**
     * Checks run in order. For example, length 10, origin 3, fence 12 passes the first two checks
     * and throws with index 12, while origin 5, fence 2 fails the first check with a message
     * naming both. origin equal to fence passes and gives an empty range.
     */
    private static void a(int length, int origin, int fence) {
        if (origin > fence) {
            throw new ArrayIndexOutOfBoundsException("origin(" + origin + ") > fence(" + fence + ")");
        } else if (origin < 0) {
            throw new ArrayIndexOutOfBoundsException(origin);
        } else if (fence > length) {
            throw new ArrayIndexOutOfBoundsException(fence);
        }
    }

    public static Spliterator n(java.util.Iterator iterator) {
        return new W(Objects.requireNonNull(iterator));
    }

    public static z_2 b() {
        return d;
    }

    public static C c() {
        return b;
    }

    public static F d() {
        return c;
    }

    public static Spliterator e() {
        return a;
    }

    public static m_2 f(z_2 spliterator) {
        spliterator.getClass();
        return new N(spliterator);
    }

    public static q_2 g(C spliterator) {
        spliterator.getClass();
        return new L(spliterator);
    }

    public static u_2 h(F spliterator) {
        spliterator.getClass();
        return new M(spliterator);
    }

    /**
     * The getClass null check fails here on a null spliterator, not at first use.
     */
    public static java.util.Iterator i(Spliterator spliterator) {
        spliterator.getClass();
        return new K(spliterator);
    }

    public static <T> Spliterator<T> spliterator(java.util.Collection<? extends T> collection, int characteristics) {
        // Unlike n, this form passes the caller's characteristics through.
        return new W(Objects.requireNonNull(collection), characteristics);
    }
}
