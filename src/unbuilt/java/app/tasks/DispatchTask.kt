/*
 * Wraps a receiver, a kind code and an argument into a no-argument function whose invoke performs
 * the step the kind selects. Kinds 1 to 7 pass a runnable holding the receiver, a fixed code and
 * the cast argument to the receiver's executor, then return Unit. Kind 0 calls the receiver as a
 * function. Every other kind builds a map from alias names to element indexes for a descriptor.
 */
package app.tasks

import app.descriptor.DescriptorContainer
import app.descriptor.DescriptorKind
import app.dispatch.DispatchRunnable
import app.dispatch4.CallbackHub
import app.dispatch4.MultiTaskRunnable
import app.exception.UnknownFieldException
import app.handler2.ExecutorHost
import app.names.NameResolver
import app.request.ProviderRequest
import app.resolve.AliasNames
import app.resolve.ResolveContext
import app.session.ResultHolder
import app.session.SessionRequest
import kotlin.collections.j0
import kotlin.jvm.internal.a0_2

class DispatchTask(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Calls the receiver function with the a field of the argument and discards its result.
        0 -> { (receiver as Function1<Any?, Any?>).invoke((argument as a0_2).a); Unit }
        // Kinds 1 to 3 use a CallbackHub's executor and kinds 4 to 7 an ExecutorHost's. A null
        // argument passes through the nullable cast into the runnable unchanged.
        1 -> {
            (receiver as CallbackHub).executor()
                .execute(DispatchRunnable(receiver, 29, (argument as ProviderRequest?)))
            Unit
        }
        2 -> {
            (receiver as CallbackHub).executor()
                .execute(MultiTaskRunnable(receiver, 0, (argument as a0_2?)))
            Unit
        }
        3 -> {
            (receiver as CallbackHub).executor()
                .execute(MultiTaskRunnable(receiver, 1, (argument as ResultHolder?)))
            Unit
        }
        // Same pattern on an ExecutorHost; the numeric code given to the runnable differs for each
        // request type.
        4 -> {
            (receiver as ExecutorHost).executor()
                .execute(MultiTaskRunnable(receiver, 11, (argument as SessionRequest?)))
            Unit
        }
        5 -> {
            (receiver as ExecutorHost).executor()
                .execute(MultiTaskRunnable(receiver, 10, (argument as ProviderRequest?)))
            Unit
        }
        6 -> {
            (receiver as ExecutorHost).executor()
                .execute(MultiTaskRunnable(receiver, 9, (argument as a0_2?)))
            Unit
        }
        7 -> {
            (receiver as ExecutorHost).executor()
                .execute(MultiTaskRunnable(receiver, 12, (argument as ResultHolder?)))
            Unit
        }
        // Maps every alternative name of the descriptor's elements to the element index,
        // rejecting a name that is already used by another element.
        else -> {
            // The receiver must be a DescriptorContainer and the argument a ResolveContext, or
            // these casts throw.
            val src = receiver as DescriptorContainer
            val ctx = argument as ResolveContext
            val m = LinkedHashMap<String, Int>()
            // Resolution runs before the size and annotations are read.
            NameResolver.resolve(src, ctx)
            // A descriptor of size 0 skips the loop and falls through to the empty-map result.
            val size = src.size()
            for (i in 0 until size) {
                // singleOrNull yields null when an element has no AliasNames annotation or more
                // than one, so such elements add no names.
                val suggestedNames = src.annotationsAt(i).filterIsInstance<AliasNames>().singleOrNull()
                if (suggestedNames != null) {
                    // A null name list is treated as empty.
                    for (suggestedName in suggestedNames.names().orEmpty()) {
                        val typeOfValue = if (src.kind == DescriptorKind.ENUM) "enum value" else "property"
                        // The check also fires for a name repeated on the same element, because
                        // the first occurrence is already stored. For example, element 0 and
                        // element 2 both listing "id" throws at element 2.
                        if (m.containsKey(suggestedName)) {
                            throw UnknownFieldException(
                                "The suggested name '$suggestedName' for $typeOfValue ${src.nameAt(i)} is already one of the names for $typeOfValue ${src.nameAt(m.getValue(suggestedName))} in $src"
                            )
                        }
                        // LinkedHashMap keeps insertion order, so the names stay in element order.
                        m[suggestedName] = i
                    }
                }
            }
            // When nothing was collected, j0.c() is returned instead of the new empty map.
            if (m.isEmpty()) j0.c() else m
        }
    }
}
