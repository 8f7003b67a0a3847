// Stand-in for the Kotlin stdlib's CombinedContext (obfuscated name): one element on top of the rest of a context.
package kotlin.coroutines;

import kotlin.jvm.functions.Function2;

public final class c_2 implements CoroutineContext {
    private final CoroutineContext.Element element;
    private final CoroutineContext left;

    public c_2(CoroutineContext.Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        E e = element.get(key);
        return e != null ? e : left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        if (element.get(key) != null) return left;
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) return this;
        if (newLeft == EmptyCoroutineContext.INSTANCE) return element;
        return new c_2(element, newLeft);
    }

    @Override
    public String toString() {
        return "[" + fold("", (acc, e) -> acc.isEmpty() ? e.toString() : acc + ", " + e) + "]";
    }
}
