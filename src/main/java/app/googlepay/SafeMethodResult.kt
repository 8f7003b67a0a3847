/*
 * Wraps a Flutter MethodChannel.Result so that only the first reply of any kind reaches the
 * delegate, and later calls are logged as warnings and dropped. The single flag is shared by
 * success, error and notImplemented, so a success followed by an error forwards only the success.
 */
package app.googlepay

import com.dalvenix.core.log.L as Logger2
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A thread-safe wrapper around Flutter's [MethodChannel.Result] that ensures that
 * only one of `success`, `error`, or `notImplemented` is called.
 */
class SafeMethodResult(val delegate: MethodChannel.Result) : MethodChannel.Result {
    val replied = AtomicBoolean(false)
    val LOG_TAG = "SafeMethodResult"

    override fun success(result: Any?) {
        // compareAndSet turns false into true for exactly one caller, even across threads, so
        // racing replies cannot both be forwarded.
        if (replied.compareAndSet(false, true)) {
            delegate.success(result)
        } else {
            Logger2.warning(LOG_TAG, "Attempted to call success() on an already replied result. Ignoring.")
        }
    }

    override fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?
    ) {
        if (replied.compareAndSet(false, true)) {
            delegate.error(errorCode, errorMessage, errorDetails)
        } else {
            Logger2.warning(LOG_TAG, "Attempted to call error() on an already replied result. Ignoring.")
        }
    }

    override fun notImplemented() {
        if (replied.compareAndSet(false, true)) {
            delegate.notImplemented()
        } else {
            Logger2.warning(LOG_TAG, "Attempted to call notImplemented() on an already replied result. Ignoring.")
        }
    }
}
