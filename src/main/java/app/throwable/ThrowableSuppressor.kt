/*
 * Attaches exception to cause as suppressed through the reflected method, and does nothing when
 * that method was not found.
 */
package app.throwable

open class ThrowableSuppressor() {

    // The int value is ignored.
    constructor(i: Int) : this()

    open fun suppress(cause: Throwable, exception: Throwable) {
        val method = SuppressionReflection.addSuppressed
        if (method != null) {
            method.invoke(cause, exception)
        }
    }

}
