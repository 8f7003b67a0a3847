/*
 * Checks the MIME types of the chosen URIs against a request's accept types and posts the outcome
 * to the main thread.
 */
package app.webview

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.bridge.ActionFunction

class FileChooserTask(
    private val uris: List<Uri>,
    private val registry: WebViewCompatPlugin,
    private val resolver: ContentResolver?,
    private val request: FileChooserRequest,
) : Function0<Unit> {
    override fun invoke() {
        val mimeTypeOf = ActionFunction(registry, resolver)
        // The sequence is lazy, so lookups stop at the first uncovered type. The lookups run on
        // the invoking thread, before posting.
        val mimeTypes = uris.asSequence().map { mimeTypeOf(it) }
        Handler(Looper.getMainLooper()).post(
            FileChooserResult(
                // First mime type that no accepted type (exact or "type/*" wildcard) covers
                mimeTypes.firstOrNull { mimeType ->
                    request.acceptTypes.none { acceptType -> mimeType == acceptType || (acceptType.endsWith("/*") && mimeType.startsWith(acceptType.substring(0, (acceptType.length - 1).coerceAtLeast(0)))) }
                },
                registry,
                request,
                uris
            )
        )
    }
}
