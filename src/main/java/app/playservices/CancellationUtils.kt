/*
 * Cancellation helpers for credential flows: isCanceled reports true only for a non-null signal
 * that is canceled, logging that case and the missing-signal case, runIfNotCanceled gates a
 * callback on it, and containsCredentialOption checks a request's options.
 */
package app.playservices

import android.os.CancellationSignal
import android.util.Log
import app.credentials.PlayServicesCredentialOption

object CancellationUtils {

    private const val TAG = "PlayServicesImpl"

    @JvmStatic
    fun isCanceled(cancellationSignal: CancellationSignal?): Boolean {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            Log.i(TAG, "the flow has been canceled")
            return true
        }

        // A null signal cannot be canceled, so it is logged and reported as not canceled.
        if (cancellationSignal == null) {
            Log.i(TAG, "No cancellationSignal found")
        }

        return false
    }

    // Runs the given callback if not canceled.
    @JvmStatic
    fun runIfNotCanceled(cancellationSignal: CancellationSignal?, callback: () -> Unit) {
        if (!isCanceled(cancellationSignal)) callback()
    }

    @JvmStatic
    fun containsCredentialOption(request: CredentialFetchRequest): Boolean {
        // True if any option is a PlayServicesCredentialOption; an empty list yields false.
        return (request.credentialOptions as List<*>)
            .any { credentialOption ->
                credentialOption is PlayServicesCredentialOption
            }
    }
}
