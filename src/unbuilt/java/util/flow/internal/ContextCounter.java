/*
 * Fold function over a coroutine context that counts how many elements equal whatever
 * collectContext.h returns for their key. A match adds one, and any mismatch resets the total to
 * Integer.MIN_VALUE, so a single mismatch leaves the result negative. For example, a mismatch
 * followed by two matches gives Integer.MIN_VALUE + 2. Elements under key t_2.b get a parent-chain
 * check instead, which throws on failure.
 */
package util.flow.internal;

import gx.s0_2;
import gx.t_2;
import gx.z0_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import lx.q_2;

public final class ContextCounter implements Function2 {
    public final CheckedCollector collector;
    
    public ContextCounter(CheckedCollector collector) {
        this.collector = collector;
    }
    
    @Override
    public final Object invoke(Object result, Object element) {
        int emissions = ((Integer) result).intValue();
        CoroutineContext.Element element2 = (CoroutineContext.Element) element;
        kotlin.coroutines.f key = element2.getKey();
        CoroutineContext.Element expectedElement = this.collector.collectContext.h((kotlin.coroutines.f) key);
        if (key == t_2.b) {
            s0_2 expectedParent = (s0_2) expectedElement;
            s0_2 actualParent = (s0_2) element2;
            // Walk up through scope coroutines until the expected job or a non-scope job is reached
            while (actualParent != null && actualParent != expectedParent && (actualParent instanceof q_2)) {
                q_2 kjob = (q_2) actualParent;
                // Each step moves to getParent() of what z0_2.b.get returns for kjob, and the walk
                // stops at null when that is null.
                gx.k_2 parentHandle = (gx.k_2) z0_2.b.get(kjob);
                if (parentHandle != null) {
                    actualParent = parentHandle.getParent();
                } else {
                    actualParent = null;
                }
            }
            // A walk that ends anywhere but expectedParent, including null once the chain runs
            // out, aborts the fold instead of returning a count.
            if (actualParent != expectedParent) {
                throw new IllegalStateException(("Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of " + actualParent + ", expected child of " + expectedParent + ".\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        ).toString());
            }
            // When both sides are null nothing is added, so a missing t_2.b entry neither counts
            // nor fails.
            return expectedParent != null ? emissions + 1 : emissions;
        }
        return element == expectedElement ? emissions + 1 : Integer.MIN_VALUE;
    }
}
