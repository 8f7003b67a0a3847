package app.webview

import android.net.Uri

/**
 * Answers the file request on the main thread once FileChooserTask has checked the MIME types (the
 * completion the hub app.dispatch3.DispatchRunnable runs as its opcode 19).
 */
class FileChooserResult(
    private val firstArg: String?,
    private val owner: WebViewCompatPlugin,
    private val secondArg: FileChooserRequest?,
    private val thirdArg: List<Uri>?,
) : Runnable {
    override fun run() {
        val plugin = owner
        val request = secondArg
        val mismatchedType = firstArg
        val uris = thirdArg
        // Only the request still waiting for a result is answered.
        if (plugin.pendingRequest === request) {
            // Clearing pendingRequest before replying means a second delivery for the same
            // request finds no match and is ignored.
            plugin.pendingRequest = null
            // A non-null mismatched type takes priority: the reply is an error carrying
            // the accepted and actual types, and uris are not read.
            if (mismatchedType != null) {
                request!!.result.error(
                    "file_type_mismatch",
                    "Selected file does not match the requested MIME types",
                    mapOf(
                        "acceptTypes" to request.acceptTypes,
                        "actualType" to mismatchedType
                    )
                )
            } else {
                // URIs are sent as strings. uris must be non-null here, and an empty list
                // gives an empty success.
                request!!.result.success(uris!!.map { it.toString() })
            }
        }
    }
}
