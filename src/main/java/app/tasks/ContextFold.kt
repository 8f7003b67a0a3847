/*
 * Implements many two-argument functions in one class, with kind choosing which one runs. Most are
 * steps for folding coroutine context elements, or for running a callback under a cancellation
 * signal. Each branch casts its arguments to the types its kind expects, so an argument of another
 * type throws ClassCastException.
 */
package app.tasks

import app.playservices.CancellationUtils
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextFold(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> { com.bumptech.glide.c_2.e((p1 as android.os.CancellationSignal?), (p2 as Function0<Unit>)); Unit }
    1 -> {
            // Runs the callback only when isCanceled reports false for the signal, which may be
            // null. Kind 5 repeats this step exactly.
            if (!CancellationUtils.isCanceled((p1 as android.os.CancellationSignal?))) (p2 as Function0<Unit>).invoke()
            Unit
        }
    // Returns the first argument as a Boolean and ignores the second.
    2 -> { p1 as Boolean }
    3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
    4 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
    5 -> {
            if (!CancellationUtils.isCanceled((p1 as android.os.CancellationSignal?))) (p2 as Function0<Unit>).invoke()
            Unit
        }
    // Counts elements: each call adds one to the running total and ignores the element, so folding
    // three elements from 0 gives 3.
    6 -> (p1 as Int) + 1
    7 -> {
            if (p2 is kotlinx.coroutines.ThreadContextElement<*>) {
                // A non-Int accumulator counts as 1, so null with a thread element yields 2. An
                // accumulator of 0 returns the element itself instead of a count.
                val count = (p1 as? Int) ?: 1
                if (count == 0) p2 else count + 1
            } else p1
        }
    // Keeps the first non-null result. Until there is one, a thread context element is taken, and
    // any other element yields null.
    8 -> {
            (if (p1 != null) p1 else p2 as? kotlinx.coroutines.ThreadContextElement<*>)
        }
    9 -> { p1 as app.context.RouteMarker? }
    // Joins element texts with commas: an empty string with A gives A's text, then "A" with B
    // gives "A, B".
    10 -> { (if ((p1 as String).length == 0) (p2 as CoroutineContext.Element).toString() else p1.toString() + ", " + p2) }
    // Adds the element to the accumulated context, keeping the continuation interceptor last.
    else -> {
            val acc = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Dropping the element's key first makes the new element replace an older one with the
            // same key.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) kotlin.coroutines.c_2(element, removed) else {
                    // When only the interceptor remains, it is paired directly with the element.
                    // Otherwise the element joins the rest first, and the interceptor wraps that
                    // pair.
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) kotlin.coroutines.c_2(interceptor, element) else kotlin.coroutines.c_2(interceptor, kotlin.coroutines.c_2(element, left))
                }
            }
        }
    }
}
