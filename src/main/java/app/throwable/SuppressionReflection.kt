/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, when the object
 * initializes, and exposes it as addSuppressed. The field stays null when no such method exists.
 */
package app.throwable

import java.lang.reflect.Method

object SuppressionReflection {

    @JvmField
    val addSuppressed: Method?

    init {
        var throwableMethod: Method?
        val methods = Throwable::class.java.methods
        val length = methods.size
        var i = 0
        // Scans the public methods in order and stops at the first one named addSuppressed with
        // exactly one Throwable parameter.
        while (true) {
            if (i >= length) {
                throwableMethod = null
                break
            }
            val method = methods[i]
            val methodParamCount = method.parameterTypes.size
            val firstParamClass = method.parameterTypes.getOrNull(0)
            if (methodParamCount == 1 && method.name == "addSuppressed" && firstParamClass == Throwable::class.java) {
                throwableMethod = method
                break
            } else {
                i++
            }
        }
        addSuppressed = throwableMethod
        // getSuppressed is looked up, but the result is not kept.
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
